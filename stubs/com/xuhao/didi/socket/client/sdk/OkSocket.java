// Stand-in for OkSocket (com.xuhao.didi, not served by the registry): a TCP connection on java.net.Socket whose
// reader cuts frames with the reader protocol; every callback runs in order on the connection's own thread.
package com.xuhao.didi.socket.client.sdk;

import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.core.protocol.IReaderProtocol;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.ISocketActionListener;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class OkSocket {
    /**
     * No reconnection is attempted after a disconnection. OkSocket's connections use its default
     * reconnection manager, which connects again after a disconnection caused by an error.
     */
    public static IConnectionManager open(ConnectionInfo info) {
        return new Connection(info);
    }

    static class Connection implements IConnectionManager {
        private final ConnectionInfo info;
        /**
         * These options start with no reader protocol until option(...) supplies one. In OkSocket,
         * the default options carry its normal reader protocol.
         */
        private OkSocketOptions options = new OkSocketOptions.Builder().build();
        private final List<ISocketActionListener> receivers = new CopyOnWriteArrayList<>();
        private final ExecutorService events = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "oksocket-events");
            t.setDaemon(true);
            return t;
        });
        private final Object writeLock = new Object();
        private volatile Socket socket;

        Connection(ConnectionInfo info) {
            this.info = info;
        }

        private void dispatch(Consumer<ISocketActionListener> event) {
            events.execute(() -> {
                for (ISocketActionListener l : receivers) {
                    event.accept(l);
                }
            });
        }

        @Override
        public OkSocketOptions getOption() {
            return options;
        }

        @Override
        public IConnectionManager option(OkSocketOptions options) {
            this.options = options;
            return this;
        }

        @Override
        public IConnectionManager registerReceiver(ISocketActionListener listener) {
            receivers.add(listener);
            return this;
        }

        @Override
        public IConnectionManager unRegisterReceiver(ISocketActionListener listener) {
            receivers.remove(listener);
            return this;
        }

        @Override
        public void connect() {
            Thread reader = new Thread(() -> {
                Socket s = new Socket();
                try {
                    s.connect(new InetSocketAddress(info.getIp(), info.getPort()), options.getConnectTimeoutSecond() * 1000);
                } catch (IOException e) {
                    dispatch(l -> l.onSocketConnectionFailed(info, "action_connection_failed", e));
                    return;
                }
                socket = s;
                dispatch(l -> l.onSocketIOThreadStart("read_thread"));
                dispatch(l -> l.onSocketConnectionSuccess(info, "action_connection_success"));
                read(s);
            }, "oksocket-read");
            reader.setDaemon(true);
            reader.start();
        }

        private void read(Socket s) {
            IReaderProtocol protocol = options.getReaderProtocol();
            Exception error = null;
            try {
                DataInputStream in = new DataInputStream(s.getInputStream());
                while (true) {
                    byte[] head = new byte[protocol.getHeaderLength()];
                    in.readFully(head);
                    int bodyLength = Math.max(0, protocol.getBodyLength(head, ByteOrder.BIG_ENDIAN));
                    byte[] body = new byte[bodyLength];
                    in.readFully(body);
                    OriginalData data = new OriginalData();
                    data.setHeadBytes(head);
                    data.setBodyBytes(body);
                    synchronized (writeLock) {
                        dispatch(l -> l.onSocketReadResponse(info, ISocketActionListener.ACTION_READ_COMPLETE, data));
                    }
                }
            } catch (IOException e) {
                error = e;
            }
            boolean wasOpen = socket == s;
            socket = null;
            Exception cause = error;
            dispatch(l -> l.onSocketIOThreadShutdown("read_thread", cause));
            if (wasOpen) {
                dispatch(l -> l.onSocketDisconnection(info, "action_disconnection", cause));
            }
        }

        @Override
        public void disconnect() {
            Socket s = socket;
            socket = null;
            if (s != null) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
                dispatch(l -> l.onSocketDisconnection(info, "action_disconnection", null));
            }
        }

        @Override
        public boolean isConnect() {
            Socket s = socket;
            return s != null && s.isConnected() && !s.isClosed();
        }

        @Override
        public IConnectionManager send(ISendable sendable) {
            Socket s = socket;
            if (s == null) {
                return this;
            }
            synchronized (writeLock) {
                try {
                    OutputStream out = s.getOutputStream();
                    out.write(sendable.parse());
                    out.flush();
                    dispatch(l -> l.onSocketWriteResponse(info, ISocketActionListener.ACTION_WRITE_COMPLETE, sendable));
                } catch (IOException e) {
                    disconnect();
                }
            }
            return this;
        }
    }
}
