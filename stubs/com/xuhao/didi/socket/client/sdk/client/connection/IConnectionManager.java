// Stand-in for OkSocket (com.xuhao.didi, not served by the registry): one TCP connection.
package com.xuhao.didi.socket.client.sdk.client.connection;

import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.ISocketActionListener;

/**
 * Lacks getPulseManager, which OkSocket's connection manager offers for sending heartbeats.
 */
public interface IConnectionManager {
    OkSocketOptions getOption();

    IConnectionManager option(OkSocketOptions options);

    IConnectionManager registerReceiver(ISocketActionListener listener);

    IConnectionManager unRegisterReceiver(ISocketActionListener listener);

    void connect();

    void disconnect();

    boolean isConnect();

    IConnectionManager send(ISendable sendable);
}
