/*
 * Sets the bean's function tag from a decoded byte pair, then returns a new empty map for the
 * caller to fill with parameters.
 */
package app.collection.list;

import com.zenlelia.powerinsight.bean.SendFc16JsonBean;

import java.util.HashMap;

import strings.StringDecoder;

public final class FunctionParamsBuilder {
    public static HashMap<String, Object> createFunctionParams(byte[] bArr, byte[] bArr2, SendFc16JsonBean sendFc16JsonBean) {
        sendFc16JsonBean.setFunctionTag(StringDecoder.decode(bArr, bArr2));
        return new HashMap<>();
    }
}
