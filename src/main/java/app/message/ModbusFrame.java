/*
 * Wraps a request in a Modbus TCP header and keeps the raw reply. buildFrame puts a transaction
 * id, the protocolId pair, a length and a zero unit byte in front of requestBytes. parseResponse
 * copies a matching reply into response, and resolveParams then splits that reply across the
 * params list in order. ModbusReadFrame, ModbusWriteMultipleFrame and ModbusWriteSingleFrame reuse
 * the shared fields but override both buildFrame and parseResponse.
 */
package app.message;

import com.zenlelia.powerinsight.application.MyApp;
import com.zenlelia.powerinsight.bean.TcpParamBean;

import java.util.List;

import app.modbus.ModbusRequest;
import strings.StringDecoder;

/**
 * get response with raw data
 */
public class ModbusFrame extends ModbusRequest {
    public byte[] response;
    public byte[] protocolId = new byte[]{0, 0};
    public int unitId = 1;
    public int transactionId = 0;
    public byte[] requestBytes;
    public List<TcpParamBean> params;

    public ModbusFrame(ResultListener listener, String name, byte[] requestBytes, int quantity, List<TcpParamBean> params) {
        super(listener, name, quantity);
        this.requestBytes = requestBytes;
        this.params = params;
    }

    @Override
    public int parseResponse(byte[] bytes, int length) {
        boolean iserror = false;
        if (length >= 2) {
            if (bytes[0] != requestBytes[0]) {
                fail(bytes[1] & 0xff);
                iserror = true;
            } else {
                response = new byte[length];
                for (int i = 0; i < response.length; i++) {
                    response[i] = bytes[i];
                }
                complete(0);
            }
            if (iserror) {
                return 2;
            } else {
                return 0;
            }
        }
        return 0;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public byte[] buildFrame() {
        // The frame is 6 header bytes, 1 unit byte and the request; a 5-byte request gives a
        // 12-byte frame whose length field, counting the unit byte plus the request, is 6.
        byte[] frame = new byte[7 + requestBytes.length];
        // The id is taken from the shared counter only once, so building the same frame again
        // reuses its transaction id.
        if (transactionId == 0) {
            transactionId = MyApp.Companion.nextCounter();
        }

        frame[0] = (byte) (transactionId >> 8);
        frame[1] = (byte) (transactionId);
        frame[2] = protocolId[0];
        frame[3] = protocolId[1];

        frame[4] = (byte) ((requestBytes.length + 1) >> 8);
        frame[5] = (byte) (requestBytes.length + 1);
        frame[6] = 0;

        for (int i = 0, j = 7; i < requestBytes.length; i++, j++) {
            frame[j] = requestBytes[i];
        }
        return frame;
    }

    public void setProtocolId(byte b1, byte b2) {
        protocolId[0] = b1;
        protocolId[1] = b2;
    }

    public List<TcpParamBean> resolveParams() {
        // offset is where the next param starts reading in response; each param moves it on by its
        // own addrlen after setValue.
        int offset = 0;
        if (params != null) {
            for (int i = 0; i < params.size(); i++) {
                TcpParamBean param = params.get(i);
                // A zero addrlen on the first param is never derived, so that param reads at
                // offset 0 and the offset does not advance past it.
                if ((param.getAddrlen() == 0) && (i > 0)) {
                    // the last param of the matching type takes the rest of the response,
                    // any other takes its length from the previous param's value
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(param.getType())
                            && i == params.size() - 1) {
                        // With a 20-byte response and 2 bytes already used, this param gets 18.
                        param.setAddrlen(response.length - offset);
                    } else {
                        // The previous param's value must parse as an integer, or Integer.valueOf
                        // throws NumberFormatException; a previous value of "4" gives this param 4
                        // bytes.
                        param.setAddrlen(Integer.valueOf(params.get(i - 1).getValue()));
                    }
                }
                param.setValue(response, offset);
                offset += param.getAddrlen();
            }
        }
        // The same list is returned with addrlen and values updated in place, and a null list
        // comes back as null; call this only after parseResponse has filled response.
        return params;
    }

    @Override
    public int encodeRequest(byte[] bytes) {
        return 0;
    }

    public short[] getRegisterValues() {
        return new short[0];
    }
}
