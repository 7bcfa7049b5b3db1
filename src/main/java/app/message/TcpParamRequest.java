/*
 * Builds a Modbus frame variant that exposes its whole response as a single parameter. It also
 * stamps a caller-supplied byte into the protocol id.
 */
package app.message;

import com.zenlelia.powerinsight.bean.TcpParamBean;

import java.util.ArrayList;
import java.util.List;

import app.modbus.ModbusRequest;
import strings.StringDecoder;

/**
 * TCP特殊处理请求类
 */
public class TcpParamRequest extends ModbusFrame{
    public TcpParamRequest(ModbusRequest.ResultListener listener, String requestName, byte[] requestObj, int type, int value) {
        super(null, requestName, requestObj, type, null);
        // Only the low 8 bits of value are kept in the second protocol id byte, e.g. 0x1FF is
        // stored as 0xFF.
        protocolId[1] = (byte) value;
    }

    @Override
    public List<TcpParamBean> resolveParams() {
        // The params list is reused and cleared on each call, so a list returned earlier has its
        // contents replaced.
        if (params != null) {
            params.clear();
        } else {
            params = new ArrayList<>();
        }
        TcpParamBean item = new TcpParamBean();
        item.setName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        item.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The address length is the full response length and the value is read from offset 0, so
        // the single item spans the entire response.
        item.setAddrlen(response.length);
        item.setValue(response, 0);
        params.add(item);
        return params;
    }
}
