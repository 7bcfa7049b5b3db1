/*
 * Wraps a byte array as an ISendable for the socket library, so one message can be queued and
 * sent.
 */
package app.bluetooth;

import com.xuhao.didi.core.iocore.interfaces.ISendable;

import java.io.Serializable;

import strings.StringDecoder;

/**
 * 发送数据可实例化对象
 */
public final class ByteArraySendable implements ISendable, Serializable {
    public final byte[] data;

    public ByteArraySendable(byte[] data) {
        this.data = data;
    }

    @Override
    public final byte[] parse() {
        byte[] bytes = this.data;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bytes, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bytes;
    }
}
