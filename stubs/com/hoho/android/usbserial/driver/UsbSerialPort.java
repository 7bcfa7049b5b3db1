// Stand-in for usb-serial-for-android (not served by the registry): one serial port of a USB device.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;

public interface UsbSerialPort {
    int DATABITS_8 = 8;
    int STOPBITS_1 = 1;
    int PARITY_NONE = 0;

    void open(UsbDeviceConnection connection) throws IOException;

    void close() throws IOException;

    boolean isOpen();

    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    void write(byte[] src, int timeout) throws IOException;

    int read(byte[] dest, int timeout) throws IOException;
}
