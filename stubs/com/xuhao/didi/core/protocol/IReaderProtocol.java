// Stand-in for OkSocket (com.xuhao.didi, not served by the registry): how the reader splits the stream into frames.
package com.xuhao.didi.core.protocol;

import java.nio.ByteOrder;

public interface IReaderProtocol {
    int getHeaderLength();

    int getBodyLength(byte[] header, ByteOrder byteOrder);
}
