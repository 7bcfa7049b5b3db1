// Stand-in for usb-serial-for-android (not served by the registry): a CDC-ACM serial device. A JVM has no USB
// wire, so the port's far end is the line set here (the device stand-in): what is written goes to it and its
// answer comes back to read().
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public class CdcAcmSerialDriver implements UsbSerialDriver {
    /** The far end of the line: answers what is written (null = no answer) */
    public static volatile Function<byte[], byte[]> line;

    private final UsbDevice device;
    private final UsbSerialPort port = new Port();

    public CdcAcmSerialDriver(UsbDevice device) {
        this.device = device;
    }

    @Override
    public UsbDevice getDevice() {
        return device;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return Collections.singletonList(port);
    }

    private static class Port implements UsbSerialPort {
        private final LinkedBlockingQueue<byte[]> incoming = new LinkedBlockingQueue<>();
        private boolean open;
        int baudRate;

        @Override
        public void open(UsbDeviceConnection connection) throws IOException {
            if (open) throw new IOException("Already open");
            open = true;
        }

        @Override
        public void close() throws IOException {
            open = false;
            incoming.clear();
        }

        @Override
        public boolean isOpen() {
            return open;
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            if (!open) throw new IOException("Port not open");
            this.baudRate = baudRate;
        }

        @Override
        public void write(byte[] src, int timeout) throws IOException {
            if (!open) throw new IOException("Port not open");
            Function<byte[], byte[]> far = line;
            byte[] answer = far == null ? null : far.apply(src.clone());
            if (answer != null) incoming.add(answer);
        }

        @Override
        public int read(byte[] dest, int timeout) throws IOException {
            if (!open) throw new IOException("Port not open");
            try {
                byte[] data = incoming.poll(timeout <= 0 ? 100 : timeout, TimeUnit.MILLISECONDS);
                if (data == null) return 0;
                int n = Math.min(data.length, dest.length);
                System.arraycopy(data, 0, dest, 0, n);
                return n;
            } catch (InterruptedException e) {
                return 0;
            }
        }
    }
}
