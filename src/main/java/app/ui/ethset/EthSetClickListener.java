/*
 * Handles a click for a CollectionEthSetActivity in one of two ways, chosen by the mode fixed at
 * construction. For a non-zero mode it walks the activity's config list and matches each IP
 * address, gateway and subnet mask against a pattern. On the first mismatch it marks that field in
 * the matching row and stops. When every config passes, the configs are put into Gson JSON inside
 * a SendFc16JsonBean, which ModbusRequestFactory turns into a ModbusFrame; the frame is flagged
 * ready and queued on the activity's collector service.
 */
package app.ui.ethset;

import android.view.View;
import android.widget.EditText;

import app.message.ModbusFrame;
import app.ui.ModbusRequestFactory;
import app.databinding.ContentBinding;
import com.google.gson.Gson;

import com.zenlelia.baselibrary.utils.LogUtils;
import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.application.MyApp;
import com.zenlelia.powerinsight.bean.EthConfig;
import com.zenlelia.powerinsight.bean.SendFc16JsonBean;
import com.zenlelia.powerinsight.service.WifiTcpServiceK;
import com.zenlelia.powerinsight.ui.collection.ethset.CollectionEthSetActivity;

import strings.StringDecoder;
import kotlin.collections.CollectionsKt;

import java.util.Arrays;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EthSetClickListener implements View.OnClickListener {

    // 0：返回；其他：校验网口配置后下发
    public final int mode;
    public final CollectionEthSetActivity activity;

    public EthSetClickListener(CollectionEthSetActivity activity, int id) {
        this.mode = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                CollectionEthSetActivity ethSetActivity = activity;
                ethSetActivity.onBackPressed();
                break;
            }
            default: {
                CollectionEthSetActivity ethSetActivity = activity;
                int i = 0;
                // str is decoded once, before the loop, and reused four times in the mask pattern.
                String str = StringDecoder.decode(new byte[]{}, new byte[]{});
                for (EthConfig config : ethSetActivity.getEthConfigs()) {
                    // Guards against the counter wrapping past Integer.MAX_VALUE;
                    // throwIndexOverflow throws, so the line after it is not reached.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // A fresh pattern is compiled for every config. A null IP address is matched
                    // as an empty string rather than raising NullPointerException.
                    Pattern compile = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String ipAddress = config.getIpAddress();
                    if (ipAddress == null) {
                        ipAddress = "";
                    }
                    Matcher matcher = compile.matcher(ipAddress);
                    if (!matcher.matches()) {
                        // Row i of itemList is taken to hold config i. The first failing field
                        // gets an error message and the method returns, so nothing is sent.
                        View findViewById = ((ContentBinding) ethSetActivity.getBinding()).itemList.getChildAt(i).findViewById(R.id.ip);
                        ((EditText) findViewById).setError(ethSetActivity.getString(R.string.add_format_err));
                        return;
                    }
                    Pattern compile2 = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String gateWay = config.getGateWay();
                    if (gateWay == null) {
                        gateWay = "";
                    }
                    Matcher matcher2 = compile2.matcher(gateWay);
                    if (!matcher2.matches()) {
                        View findViewById2 = ((ContentBinding) ethSetActivity.getBinding()).itemList.getChildAt(i).findViewById(R.id.gateway);
                        ((EditText) findViewById2).setError(ethSetActivity.getString(R.string.add_format_err));
                        return;
                    }
                    // The mask pattern is anchored with ^ and $ and repeats str four times, with a
                    // separately decoded piece between each pair.
                    Pattern compile3 = Pattern.compile("^" + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + "$");
                    String subNetMask = config.getSubNetMask();
                    if (subNetMask == null) {
                        subNetMask = "";
                    }
                    Matcher matcher3 = compile3.matcher(subNetMask);
                    if (!matcher3.matches()) {
                        View findViewById3 = ((ContentBinding) ethSetActivity.getBinding()).itemList.getChildAt(i).findViewById(R.id.mask_code);
                        ((EditText) findViewById3).setError(ethSetActivity.getString(R.string.add_format_err));
                        return;
                    }
                    i++;
                }
                // Reached only when every config passed all three checks; an empty config list
                // skips the loop and still sends a request.
                SendFc16JsonBean sendFc16JsonBean = new SendFc16JsonBean();
                sendFc16JsonBean.setFunctionTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The map carries the full config list and the number 2. It is serialized to a
                // JSON string that becomes params, so when the bean itself is serialized, params
                // appears as an escaped string inside it.
                HashMap map = new HashMap();
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ethSetActivity.getEthConfigs());
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                Gson jsonCodec = MyApp.jsonConfig;
                sendFc16JsonBean.setParams(jsonCodec.toJson(map));
                StringDecoder.decode(new byte[]{}, new byte[]{});
                jsonCodec.toJson(sendFc16JsonBean);
                int isDebug = LogUtils.level;
                ModbusFrame modbusFrame = ModbusRequestFactory.buildRawRequest(jsonCodec.toJson(sendFc16JsonBean));
                modbusFrame.ready = true;
                WifiTcpServiceK wifiVariableSetService = ethSetActivity.collectorService;
                // With no collector service, the validated request is built but never queued.
                if (wifiVariableSetService != null) {
                    ModbusFrame[] ethModbusFrames = new ModbusFrame[1];
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    ethModbusFrames[0] = modbusFrame;
                    // The frame is handed over as a one-element list.
                    wifiVariableSetService.appendRequests(Arrays.asList(ethModbusFrames));
                }
                break;
            }
        }
    }
}
