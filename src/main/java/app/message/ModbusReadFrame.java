/*
 * Carries a Modbus TCP exchange for a handler that works on RTU-style frames. buildFrame lets
 * nextHandler encode the request, drops the last two bytes and adds the TCP header. parseResponse
 * rebuilds an RTU-style reply: it puts the unit byte from requestBytes back in front of the
 * received bytes, appends a new crc16 and hands the result to nextHandler.parseResponse. The reply
 * layout depends on the concrete read handler type. A handler of none of those types is checked as
 * a write-multiple echo instead.
 */
package app.message;

import com.zenlelia.powerinsight.application.MyApp;
import com.zenlelia.powerinsight.bean.TcpParamBean;

import java.util.List;

import app.modbus.ModbusRequest;
import app.modbus.ReadBlockRequest;
import app.modbus.ReadDataRequest;
import app.modbus.ReadRegistersRequest;
import app.modbus.ReadExtendedRequest;
import app.modbus.ReadBytesRequest;
import app.modbus.ReadValuesRequest;
import util.ByteUtils;

/**
 * functionCode和start address都使用读操作对应的码和寄存器起始地址
 * 和注册的实际handler对象相关
 */
public class ModbusReadFrame extends ModbusFrame {
    //保存实际工作的Handler
    public ModbusRequest nextHandler;
    public ModbusReadFrame(ResultListener listener, String name, byte[] requestBytes, int quantity,
                           List<TcpParamBean> params, ModbusRequest nextHandler) {
        // The listener argument is not passed on; setListener attaches one to both this frame and
        // nextHandler.
        super(null, name, requestBytes, quantity, params);
        this.nextHandler = nextHandler;
    }

    @Override
    public int parseResponse(byte[] bytes, int length) {
        boolean isexception = false;

        // requestBytes[4..5] hold the requested register count, doubled into the expected number
        // of data bytes; 3 registers give 6 bytes.
        byte[] addrBytes = new byte[]{requestBytes[4], requestBytes[5]};
        int readRegistersQuantity = 2 * ByteUtils.bytesToInt(addrBytes);

        // A 2-byte reply, or one whose function byte has its high bit set, goes to the exception
        // branch, where the second byte is the error code.
        if (length != 2 && (bytes[0] & 0x80) == 0) {
            if(nextHandler instanceof ReadRegistersRequest){
                // This needs the function byte, the byte count and all data bytes; until that many
                // bytes have arrived, nothing is parsed and 0 is returned.
                if(length >= readRegistersQuantity + 2) {
                    // The rebuilt reply is unit, function, count, data, then two CRC bytes with
                    // the high byte first; 6 data bytes give 11 bytes, with the CRC computed over
                    // the first 9.
                    response = new byte[5 + readRegistersQuantity];
                    response[0] = requestBytes[0];
                    for (int i = 1; i < response.length - 2; i++) {
                        response[i] = bytes[i - 1];
                    }
                    int tmpCrc = nextHandler.crc16(response, 0, 3 + readRegistersQuantity);
                    response[3 + readRegistersQuantity] = (byte) (tmpCrc >> 8);
                    response[3 + readRegistersQuantity + 1] = (byte) (tmpCrc);
                    return nextHandler.parseResponse(response, response.length);
                }
            }else{
                // Function byte 100 with an extended handler uses an 8-byte header whose bytes 6
                // and 7 give the data length.
                if (nextHandler instanceof ReadExtendedRequest && bytes[0] == (byte)100){
                    if (length < 8) {
                        return 0;
                    }
                    int readRegisterBytesQuantity = ByteUtils.bytesToInt(new byte[]{bytes[6],bytes[7]});
                    // Returns 0 until the whole body has arrived.
                    if (readRegisterBytesQuantity < 0 || length < 8 + readRegisterBytesQuantity) {
                        return 0;
                    }
                    // The array holds the unit byte, 8 header bytes, the data and the CRC; with 10
                    // data bytes it is 21 long and the CRC covers the first 19.
                    response = new byte[11+readRegisterBytesQuantity];
                    response[0] = requestBytes[0];
                    for (int i = 1; i < response.length - 2; i++) {
                        response[i] = bytes[i - 1];
                    }
                    int tmpCrc = nextHandler.crc16(response, 0, 9 + readRegisterBytesQuantity);
                    response[9 + readRegisterBytesQuantity] = (byte) (tmpCrc >> 8);
                    response[9 + readRegisterBytesQuantity + 1] = (byte) (tmpCrc);
                    return nextHandler.parseResponse(response, response.length);
                }
                if((nextHandler instanceof ReadExtendedRequest)||(nextHandler instanceof ReadBytesRequest)||(nextHandler instanceof ReadBlockRequest)||(nextHandler instanceof ReadValuesRequest)||(nextHandler instanceof ReadDataRequest)){
                    // For these handlers the byte after the function byte is the data count, as in
                    // a standard read reply, and the length check waits for all of that data.
                    if (length < 2 || length < (bytes[1] & 0xff) + 2) {
                        return 0;
                    }
                    int readRegisterBytesQuantity = bytes[1] & 0xff;
                    response = new byte[5 + readRegisterBytesQuantity];
                    response[0] = requestBytes[0];
                    for (int i = 1; i < response.length - 2; i++) {
                        response[i] = bytes[i - 1];
                    }
                    int tmpCrc = nextHandler.crc16(response, 0, 3 + readRegisterBytesQuantity);
                    response[3 + readRegisterBytesQuantity] = (byte) (tmpCrc >> 8);
                    response[3 + readRegisterBytesQuantity + 1] = (byte) (tmpCrc);
                    return nextHandler.parseResponse(response, response.length);
                }
                // Any other handler is checked as a write-multiple echo: function 0x10, then
                // address and quantity matching requestBytes[2..5]. Each mismatch fails here with
                // its own code and returns 2. A match completes nextHandler and returns 1.
                if(length >= 5){
                    if ((bytes[0] & 0xff) != 0x10) {
                        fail(259);
                        isexception = true;
                    } else if ((bytes[1] != requestBytes[2]) || (bytes[2] != requestBytes[3])) {
                        fail(262);
                        isexception = true;
                    } else if ((bytes[3] != requestBytes[4]) || (bytes[4] != requestBytes[5])) {
                        fail(261);
                        isexception = true;
                    } else {
                        nextHandler.complete(0);
                    }
                    if (isexception) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            }
        } else {
            int modbusError = bytes[1] & 0xff;
            fail(modbusError);
        }
        return 0;

    }

    @Override
    public void setListener(ResultListener listener) {
        // The given listener is stored on this frame and also forwarded, so both report to the
        // same listener.
        this.listener = listener;
        if(nextHandler!=null){
            nextHandler.setListener(listener);
        }
    }

    @Override
    public byte[] buildFrame() {
        // The returned length counts the bytes of requestBytes to send plus two trailing bytes
        // that are left out; 0 means there is nothing to send, and null is returned.
        int bytesLength = nextHandler.encodeRequest(requestBytes);
        if (bytesLength == 0) {
            return null;
        }

        // The frame is 6 header bytes plus the request without its last two bytes; an 8-byte
        // encoding gives a 12-byte frame with length field 6. No extra unit byte is added, because
        // requestBytes[0] is copied as the unit.
        byte[] frame = new byte[6 + bytesLength - 2];
        if (transactionId == 0) {
            transactionId = MyApp.Companion.nextCounter();
        }

        frame[0] = (byte) (transactionId >> 8);
        frame[1] = (byte) (transactionId);
        frame[2] = protocolId[0];
        frame[3] = protocolId[1];

        frame[4] = (byte) (((bytesLength - 2)) >> 8);
        frame[5] = (byte) (bytesLength - 2);

        for (int i = 0, j = 6; i < bytesLength - 2; i++, j++) {
            frame[j] = requestBytes[i];
        }

        return frame;
    }
}
