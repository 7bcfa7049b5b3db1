// Stand-in for OkSocket (com.xuhao.didi, not served by the registry): the connection's options.
package com.xuhao.didi.socket.client.sdk.client;

import com.xuhao.didi.core.protocol.IReaderProtocol;

public class OkSocketOptions {
    private int connectTimeoutSecond = 3;
    /**
     * Null unless set through the Builder. OkSocket's default options use its normal reader
     * protocol, which reads a length header.
     */
    private IReaderProtocol readerProtocol;

    public int getConnectTimeoutSecond() {
        return connectTimeoutSecond;
    }

    public IReaderProtocol getReaderProtocol() {
        return readerProtocol;
    }

    public static class Builder {
        private final OkSocketOptions options = new OkSocketOptions();

        public Builder() {
        }

        public Builder(OkSocketOptions from) {
            if (from != null) {
                options.connectTimeoutSecond = from.connectTimeoutSecond;
                options.readerProtocol = from.readerProtocol;
            }
        }

        public Builder setConnectTimeoutSecond(int seconds) {
            options.connectTimeoutSecond = seconds;
            return this;
        }

        public Builder setReaderProtocol(IReaderProtocol protocol) {
            options.readerProtocol = protocol;
            return this;
        }

        public OkSocketOptions build() {
            return options;
        }
    }
}
