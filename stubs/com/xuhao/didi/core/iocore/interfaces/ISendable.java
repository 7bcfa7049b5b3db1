// Stand-in for OkSocket (com.xuhao.didi, not served by the registry): something the connection can send.
package com.xuhao.didi.core.iocore.interfaces;

public interface ISendable {
    byte[] parse();
}
