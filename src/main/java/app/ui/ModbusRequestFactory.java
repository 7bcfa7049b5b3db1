/*
 * Builds Modbus frames from JSON commands. Each builder parses a SendFc16JsonBean with the shared
 * Gson instance. The read and write builders then call loadParamMap to get the parameter
 * definitions for the function tag, and hasValidParams to check that the list under a decoded key
 * is present and non-empty. loadParamMap returns cached JSON text from MapCache's second map, or
 * reads an asset that is either plain JSON or Base64 AES ciphertext, and caches the text. The read
 * builder turns the definitions into a register span, the write builder concatenates per-parameter
 * write data, and the raw builder skips the definitions and sends hex-decoded bytes.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.zenlelia.baselibrary.utils.LogUtils;
import com.zenlelia.powerinsight.application.MyApp;
import com.zenlelia.powerinsight.bean.ParamBean;
import com.zenlelia.powerinsight.bean.SendFc16JsonBean;
import com.zenlelia.powerinsight.bean.TcpParamBean;
import com.zenlelia.powerinsight.bean.WriteBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.cache.MapCache;
import app.message.ModbusFrame;
import app.message.ModbusReadFrame;
import app.message.TcpParamRequest;
import app.modbus.ParamReadRequest;
import util.ByteUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.nio.charset.StandardCharsets;
import strings.StringDecoder;

@SuppressWarnings("rawtypes")
public class ModbusRequestFactory {
    public static Gson gson = new Gson();

    /**
     * 构建读取请求
     */
    public static ModbusReadFrame buildReadRequest(String jsonStr, Context context) {
        SendFc16JsonBean sendFc16JsonBean = gson.fromJson(jsonStr, SendFc16JsonBean.class);
        String functionTag = sendFc16JsonBean.getFunctionTag();
        String modbusId = sendFc16JsonBean.getModbus_id();

        Map<String, List<TcpParamBean>> map = loadParamMap(functionTag, context);
        if (!hasValidParams(functionTag, map)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            int logLevel = LogUtils.level;
            return null;
        }

        List<TcpParamBean> tcpParamBeanList = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ArrayList<ParamBean> paramBeans = new ArrayList<>();
        for (int i = 0; i < tcpParamBeanList.size(); i++) {
            TcpParamBean tcpParamBean = tcpParamBeanList.get(i);
            ParamBean paramBean = new ParamBean();
            // Each ParamBean gets half the stored addrlen (4 becomes 2); the other fields are
            // copied unchanged.
            paramBean.setAddrlen(tcpParamBean.getAddrlen() / 2);
            paramBean.setStartaddr(tcpParamBean.getStartaddr());
            paramBean.setType(tcpParamBean.getType());
            paramBean.setRule(tcpParamBean.getRule());
            paramBean.setName(tcpParamBean.getName());
            paramBean.setDigits(tcpParamBean.getDigits());
            paramBean.setMufactor(tcpParamBean.getMufactor());
            paramBean.setUnsigned(tcpParamBean.isUnsigned());
            paramBean.setUnitresname(tcpParamBean.getUnitresname());
            paramBeans.add(paramBean);
        }

        // The span is taken from the first and last entries, so it relies on the list being
        // ordered by start address. Example: first start 100, last start 110 with addrlen 4 gives
        // len 2, and the count is 110 + 2 - 100 = 12.
        TcpParamBean first = tcpParamBeanList.get(0);
        TcpParamBean last = tcpParamBeanList.get(tcpParamBeanList.size() - 1);
        int len = last.getAddrlen() / 2;
        int startAddr = last.getStartaddr() + len - first.getStartaddr();
        // Reads the span starting at the first entry's address, with a short buffer sized to the
        // span's value count.
        ParamReadRequest readRequest = new ParamReadRequest(
                first.getStartaddr(), startAddr, null, functionTag,
                2000, 3000, new short[startAddr], 0, 0, paramBeans);

        // A non-numeric modbus_id, or one outside the short range, throws NumberFormatException;
        // an empty one selects address 0.
        if (!TextUtils.isEmpty(modbusId)) {
            readRequest.address = Short.parseShort(modbusId);
        } else {
            readRequest.address = 0;
        }

        // encodeRequest writes the outgoing request into this fixed 8-byte buffer.
        byte[] data = new byte[8];
        readRequest.encodeRequest(data);
        return new ModbusReadFrame(null, functionTag, data, 0, tcpParamBeanList, readRequest);
    }

    /**
     * 构建原始请求
     */
    public static ModbusFrame buildRawRequest(String jsonStr) {
        SendFc16JsonBean sendFc16JsonBean = gson.fromJson(jsonStr, SendFc16JsonBean.class);
        String functionTag = sendFc16JsonBean.getFunctionTag();
        String paramHex = sendFc16JsonBean.getParams();

        if (TextUtils.isEmpty(functionTag)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            int logLevel = LogUtils.level;
            return null;
        }

        byte[] paramBytes = null;
        if (!TextUtils.isEmpty(paramHex)) {
            paramBytes = ByteUtils.hexToBytes(paramHex);
        }
        // paramBytes stays null when the JSON carries no params.
        return new TcpParamRequest(null, functionTag, paramBytes, 0, 2);
    }

    /**
     * 构建写入请求
     */
    public static ModbusFrame buildWriteRequest(String jsonStr, Context context) {
        // Same as the coded variant with function code 0.
        return buildWriteRequestWithCode(jsonStr, context, 0);
    }

    /**
     * 构建写入请求（带功能码）
     */
    public static ModbusFrame buildWriteRequestWithCode(String jsonStr, Context context, int functionCode) {
        SendFc16JsonBean sendFc16JsonBean = gson.fromJson(jsonStr, SendFc16JsonBean.class);
        String functionTag = sendFc16JsonBean.getFunctionTag();
        List<WriteBean> writeBeanList = sendFc16JsonBean.getList();

        // loadParamMap deserializes fresh objects on every call, so the addrlen and write-data
        // changes made below touch only this call's copy.
        Map<String, List<TcpParamBean>> map = loadParamMap(functionTag, context);
        if (!hasValidParams(functionTag, map)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            int logLevel = LogUtils.level;
            return null;
        }

        List<TcpParamBean> tcpParamBeanList = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int totalLen = 0;
        int sourceIndex = 0;

        // Without a write list, each entry after the first with addrlen 0 takes the length of its
        // write-data string. With a list, an entry takes its value from the first write bean of
        // the same name, minus a decoded suffix when the value ends with it.
        for (int i = 0; i < tcpParamBeanList.size(); i++) {
            if (writeBeanList == null || writeBeanList.isEmpty()) {
                if (tcpParamBeanList.get(i).getAddrlen() == 0 && i > 0) {
                    tcpParamBeanList.get(i).setAddrlen(tcpParamBeanList.get(i).getwriteData().length());
                }
            } else {
                for (int j = 0; j < writeBeanList.size(); j++) {
                    if (tcpParamBeanList.get(i).getName().equals(writeBeanList.get(j).getName())) {
                        if (writeBeanList.get(j).getValue().endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            tcpParamBeanList.get(i).setWriteData(writeBeanList.get(j).getValue()
                                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        } else {
                            tcpParamBeanList.get(i).setWriteData(writeBeanList.get(j).getValue());
                        }

                        // A zero-length entry after the first is sized from its value: half the
                        // string length when its type equals a decoded type name, else the full
                        // length. Example: "ABCD" of that type gives 2. If the previous entry has
                        // no write data, it receives that length as decimal text ("2"), acting as
                        // a length field.
                        if (tcpParamBeanList.get(i).getAddrlen() == 0 && i > 0) {
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tcpParamBeanList.get(i).getType())) {
                                tcpParamBeanList.get(i).setAddrlen(tcpParamBeanList.get(i).getwriteData().length() / 2);
                            } else {
                                tcpParamBeanList.get(i).setAddrlen(tcpParamBeanList.get(i).getwriteData().length());
                            }
                            if (TextUtils.isEmpty(tcpParamBeanList.get(i - 1).getwriteData())) {
                                tcpParamBeanList.get(i - 1).setWriteData(tcpParamBeanList.get(i).getAddrlen() + "");
                            }
                        }
                        break;
                    }
                }
            }
            // Sums the final addrlen values, which size the output buffer.
            totalLen += tcpParamBeanList.get(i).getAddrlen();
        }

        byte[] writeData = new byte[totalLen];
        // Copies addrlen bytes of each entry's write data into writeData in list order. arraycopy
        // throws if an entry holds fewer bytes than its addrlen.
        for (int i = 0; i < tcpParamBeanList.size(); i++) {
            System.arraycopy(tcpParamBeanList.get(i).getWriteData(), 0, writeData,
                    sourceIndex, tcpParamBeanList.get(i).getAddrlen());
            sourceIndex += tcpParamBeanList.get(i).getAddrlen();
        }

        return new ModbusFrame(null, functionTag, writeData, functionCode,
                map.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * 从缓存或文件加载参数映射
     */
    public static Map<String, List<TcpParamBean>> loadParamMap(String functionTag, Context context) {
        Map<String, List<TcpParamBean>> map;

        // A cache hit stores JSON text, not objects, so it is parsed again here and callers always
        // get new objects.
        if (MapCache.getSecondMap().containsKey(functionTag)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            int logLevel = LogUtils.level;
            map = gson.fromJson((String) MapCache.getSecondMap().get(functionTag),
                    new TypeToken<Map<String, List<TcpParamBean>>>() {
                    }.getType());
        } else {
            StringBuilder jsonBuilder = new StringBuilder();
            try {
                // Asset name is a decoded prefix, then the tag up to the first match of a decoded
                // separator (split treats it as a regex), then a decoded suffix.
                InputStream is = context.getAssets().open(
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                functionTag.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0] +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String line;
                // Lines are appended without separators, which JSON and Base64 parsing both
                // tolerate.
                while ((line = br.readLine()) != null) {
                    jsonBuilder.append(line);
                }
            } catch (IOException e) {
                // Asset not found
            }

            // Text starting with the decoded marker is taken as plain JSON and cached as is.
            if (jsonBuilder.toString().startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                MapCache.getSecondMap().put(functionTag, jsonBuilder.toString());
                map = gson.fromJson(jsonBuilder.toString(),
                        new TypeToken<Map<String, List<TcpParamBean>>>() {
                        }.getType());
            } else {
                // encrypted asset: Base64 text, AES/CBC with the app key
                String key = MyApp.Companion.getKey();
                String payload = jsonBuilder.toString();
                String plainText = null;
                try {
                    Charset charset = StandardCharsets.UTF_8;
                    IvParameterSpec ivSpec = new IvParameterSpec("".getBytes(charset));
                    byte[] encrypted = Base64.decode(payload, Base64.DEFAULT);
                    SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(charset), "AES");
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
                    byte[] plainBytes = cipher.doFinal(encrypted);
                    plainText = new String(plainBytes, charset);
                } catch (Exception e) {
                }
                // Only a successful decryption is cached; a failure returns null, so the next call
                // reads and decrypts the asset again.
                if (plainText != null) {
                    MapCache.getSecondMap().put(functionTag, plainText);
                    map = gson.fromJson(plainText,
                            new TypeToken<Map<String, List<TcpParamBean>>>() {
                            }.getType());
                } else {
                    return null;
                }
            }
        }
        return map;
    }


    /**
     * True only when tag is non-empty and the map holds a non-empty list under the decoded key,
     * which lets callers index element 0 without checks.
     */
    public static boolean hasValidParams(String tag, Map<String, List<TcpParamBean>> map) {
        if (TextUtils.isEmpty(tag) || map == null ||
                map.get(StringDecoder.decode(new byte[]{}, new byte[]{})) == null ||
                map.get(StringDecoder.decode(new byte[]{}, new byte[]{})).isEmpty()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            int logLevel = LogUtils.level;
            return false;
        }
        return true;
    }
}
