/*
 * Frames and checks a write-multiple-registers exchange over Modbus TCP. requestBytes is an
 * RTU-style request whose last two bytes are left out of the frame. The reply starts at the
 * function byte and is accepted only when it echoes function 0x10 and the four address and
 * quantity bytes of the request.
 */
package app.message;

import com.zenlelia.powerinsight.application.MyApp;
import com.zenlelia.powerinsight.bean.TcpParamBean;

import java.util.List;

/**
 * functionCode: 0x10 write multiple holding registers
 */
public class ModbusWriteMultipleFrame extends ModbusFrame {
    public ModbusWriteMultipleFrame(ResultListener listener, String name,
                                    byte[] requestBytes, int quantity,
                                    List<TcpParamBean> params) {
        super(null, name, requestBytes, quantity, params);
        ready = true;
    }

    @Override
    public int parseResponse(byte[] bytes, int length) {
        boolean iserror = false;
        // A 2-byte reply is an exception: its second byte is the error code and 0 is returned.
        // Replies of 3 or 4 bytes also return 0, with no callback.
        if (length == 2) {
            int modbusError = bytes[1] & 0xff;
            fail(modbusError);
        } else if (length >= 5) {
            if ((bytes[0] & 0xff) != 0x10) {
                fail(259);
                iserror = true;
            } else if ((bytes[1] != requestBytes[2]) || (bytes[2] != requestBytes[3])) {
                fail(262);
                iserror = true;
            } else if ((bytes[3] != requestBytes[4]) || (bytes[4] != requestBytes[5])) {
                fail(261);
                iserror = true;
            } else {
                complete(0);
            }

            // 2 reports a mismatched echo, 1 a verified one.
            if (iserror) {
                return 2;
            } else {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public byte[] buildFrame() {
        // 4 + length equals 6 header bytes plus the request minus its last two bytes; a 9-byte
        // request gives a 13-byte frame with length field 7.
        byte[] frame = new byte[4 + requestBytes.length];
        if (transactionId == 0) {
            transactionId = MyApp.Companion.nextCounter();
        }

        frame[0] = (byte) (transactionId >> 8);
        frame[1] = (byte) (transactionId);
        frame[2] = protocolId[0];
        frame[3] = protocolId[1];

        frame[4] = (byte) ((requestBytes.length - 2) >> 8);
        frame[5] = (byte) (requestBytes.length - 2);

        for (int i = 0, j = 6; i < requestBytes.length - 2; i++, j++) {
            frame[j] = requestBytes[i];
        }
        return frame;
    }
}
