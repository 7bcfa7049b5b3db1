// Stand-in for OkSocket (com.xuhao.didi, not served by the registry): one frame read, as header and body.
package com.xuhao.didi.core.pojo;

public class OriginalData {
    private byte[] headBytes;
    private byte[] bodyBytes;

    public byte[] getHeadBytes() {
        return headBytes;
    }

    public void setHeadBytes(byte[] headBytes) {
        this.headBytes = headBytes;
    }

    public byte[] getBodyBytes() {
        return bodyBytes;
    }

    public void setBodyBytes(byte[] bodyBytes) {
        this.bodyBytes = bodyBytes;
    }
}
