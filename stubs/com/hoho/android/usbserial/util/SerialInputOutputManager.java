// Stand-in for usb-serial-for-android (not served by the registry): reads a port on its own thread and hands
// what comes in to its listener.
package com.hoho.android.usbserial.util;

import com.hoho.android.usbserial.driver.UsbSerialPort;

/**
 * Only reads, with a fixed 200 ms timeout. The library's manager also writes data queued through
 * writeAsync in its loop, and this stub has no such queue.
 */
public class SerialInputOutputManager implements Runnable {
    public enum State { STOPPED, RUNNING, STOPPING }

    public interface Listener {
        void onNewData(byte[] data);

        void onRunError(Exception e);
    }

    private final UsbSerialPort port;
    private final Listener listener;
    private volatile State state = State.STOPPED;

    public SerialInputOutputManager(UsbSerialPort port, Listener listener) {
        this.port = port;
        this.listener = listener;
    }

    public synchronized State getState() {
        return state;
    }

    public synchronized void stop() {
        if (state == State.RUNNING) state = State.STOPPING;
    }

    @Override
    public void run() {
        synchronized (this) {
            if (state != State.STOPPED) throw new IllegalStateException("Already running");
            state = State.RUNNING;
        }
        byte[] buffer = new byte[4096];
        try {
            while (getState() == State.RUNNING) {
                int len = port.read(buffer, 200);
                if (len > 0) {
                    byte[] data = new byte[len];
                    System.arraycopy(buffer, 0, data, 0, len);
                    listener.onNewData(data);
                }
            }
        } catch (Exception e) {
            listener.onRunError(e);
        } finally {
            synchronized (this) {
                state = State.STOPPED;
            }
        }
    }
}
