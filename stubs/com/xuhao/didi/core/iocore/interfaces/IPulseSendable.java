// Stand-in for OkSocket (com.xuhao.didi, not served by the registry): a heartbeat frame.
package com.xuhao.didi.core.iocore.interfaces;

public interface IPulseSendable extends ISendable {
}
