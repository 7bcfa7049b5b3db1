/*
 * Handles the Wi-Fi settings screen buttons: type 0 goes back, and any other type validates the
 * form and sends it to the device. Validation clears old field errors, reads the trimmed inputs,
 * then runs its checks in a fixed order and stops at the first failure, leaving one error on the
 * matching layout. When every check passes it shows a sending message and builds a WifiInfoConfig
 * from the inputs. It nests that config in a JSON session packet and wraps the packet in a Modbus
 * frame. The frame is queued on the activity's collectorService when one is attached.
 */
package wifi.listeners;

import android.view.View;

import kotlin.text.StringsKt;

import app.message.ModbusFrame;

import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.application.MyApp;
import com.zenlelia.powerinsight.bean.SendFc16JsonBean;
import com.zenlelia.powerinsight.bean.WifiInfoConfig;
import com.zenlelia.powerinsight.service.WifiTcpServiceK;
import com.zenlelia.powerinsight.ui.collection.wifiset.CollectionWifiSetActivity;

import app.ui.ModbusRequestFactory;

import java.util.HashMap;
import java.util.regex.Pattern;

import app.databinding.InputFormBinding2;

import strings.StringDecoder;


public final class CollectionWifiSetClickListener implements View.OnClickListener {
    public final int type;
    public final CollectionWifiSetActivity activity;
    @Override
    public final void onClick(View view) {
        switch (type) {
            // 返回按鈕功能
            case 0 -> {
                activity.onBackPressed();
            }
            default -> {
                // 送出已輸入的原始網路帳號設定

                // 錯誤訊息重置
                ((InputFormBinding2) activity.getBinding()).accountLayout.setError(null);
                ((InputFormBinding2) activity.getBinding()).fieldInput2.setError(null);
                ((InputFormBinding2) activity.getBinding()).fieldInput3.setError(null);
                ((InputFormBinding2) activity.getBinding()).fieldInput1.setError(null);

                // 格式化要送出的設定
                String password = StringsKt.trim((CharSequence) String.valueOf(((InputFormBinding2) activity.getBinding()).passwordInput.getText())).toString();
                // String.valueOf turns a null text into the four letters "null", so each of these
                // values is a non-null trimmed string.
                String name = StringsKt.trim((CharSequence) String.valueOf(((InputFormBinding2) activity.getBinding()).accountInput.getText())).toString();
                String clientIp = StringsKt.trim((CharSequence) String.valueOf(((InputFormBinding2) activity.getBinding()).fieldInput2.getText())).toString();
                String gateway = StringsKt.trim((CharSequence) String.valueOf(((InputFormBinding2) activity.getBinding()).fieldInput3.getText())).toString();
                String dns = StringsKt.trim((CharSequence) String.valueOf(((InputFormBinding2) activity.getBinding()).fieldInput1.getText())).toString();

                // 輸入長度錯誤訊息
                if ((activity.wifiName == null || (activity.wifiName != null && activity.wifiName.length() == 0)) && (password == null || (password != null && password.length() == 0))) {
                    ((InputFormBinding2) activity.getBinding()).passwordLayout.setError(activity.getString(R.string.wifi_hint_3));
                    // Reached when there is no stored wifiName and the password box is empty,
                    // since one of the two must supply the first ApConfig value.
                    return;
                }

                // The limit is 19 characters for each value: a 19-character password passes, a
                // 20-character one fails; a null wifiName counts as length 0.
                if ((activity.wifiName != null ? activity.wifiName.length() : 0) > 19 || password.length() > 19) {
                    ((InputFormBinding2) activity.getBinding()).passwordLayout.setError(activity.getString(R.string.wifi_hint_4));
                    return;
                }

                // Without a stored wifiName the name may be left empty, but if typed it needs at
                // least 8 characters: 0 passes, 5 fails, 8 passes.
                if ((activity.wifiName == null || activity.wifiName.isEmpty()) && name.length() > 0 && (name.length() < 8)) {
                    ((InputFormBinding2) activity.getBinding()).accountLayout.setError(activity.getString(R.string.wifi_hint_2));
                    return;
                }

                // 密碼字串檢測
                if ((activity.wifiName != null && activity.wifiName.length() != 0) && activity.mode != 0
                        && (name == null || name.length() == 0 || name.length() < 8)) {
                    ((InputFormBinding2) activity.getBinding()).accountLayout.setError(activity.getString(R.string.wifi_hint_2));
                    // Reached when a wifiName is stored, mode is not 0 and name is empty or
                    // shorter than 8 characters; unlike the check above, an empty name fails here.
                    return;
                }

                // The 19-character cap on name only applies when mode is not 0; in mode 0 these
                // checks set no upper bound.
                if (activity.mode != 0 && name.length() > 19) {
                    ((InputFormBinding2) activity.getBinding()).accountLayout.setError(activity.getString(R.string.wifi_hint_8));
                    return;
                }

                // Also only for a non-zero mode: name is rejected if it holds any of six decoded
                // substrings (case-sensitive, since ignoreCase is false) or if the decoded pattern
                // is found anywhere in it.
                if (activity.mode != 0
                        && (StringsKt.contains(name, StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                        || StringsKt.contains(name, StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                        || StringsKt.contains(name, StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                        || StringsKt.contains(name, StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                        || StringsKt.contains(name, StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                        || StringsKt.contains(name, StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                        || Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .matcher(name).find())) {
                    ((InputFormBinding2) activity.getBinding()).accountLayout.setError(activity.getString(R.string.wifi_hint_1));
                    return;
                }

                // flags is reused for each field below: 1 means the field is empty, 0 means it has
                // text.
                int flags;
                // 靜態 ip 功能錯誤訊息
                if (((InputFormBinding2) activity.getBinding()).optionRadio2.isChecked()) {
                    // With the static option (optionRadio2) checked, client IP, gateway and DNS
                    // must all be filled, checked in that order, so only the first empty one is
                    // reported; only emptiness is tested.
                    if (clientIp == null || (clientIp != null && clientIp.length() == 0)) {
                        flags = 1;
                    } else {
                        flags = 0;
                    }

                    if (flags != 0) {
                        ((InputFormBinding2) activity.getBinding()).fieldInput2.setError(activity.getString(R.string.wifi_hint_6));
                        return;
                    } else {
                        if (gateway == null || (gateway != null && gateway.length() == 0)) {
                            flags = 1;
                        } else {
                            flags = 0;
                        }

                        if (flags != 0) {
                            ((InputFormBinding2) activity.getBinding()).fieldInput3.setError(activity.getString(R.string.wifi_hint_7));
                            return;
                        } else {
                            if (dns == null || (dns != null && dns.length() == 0)) {
                                flags = 1;
                            } else {
                                flags = 0;
                            }

                            if (flags != 0) {
                                ((InputFormBinding2) activity.getBinding()).fieldInput1.setError(activity.getString(R.string.wifi_hint_5));
                                return;
                            }
                        }
                    }
                }

                // From here on the input has passed validation and the packet is assembled.
                activity.getPresenter().showMessage(activity.getString(R.string.wifi_sending));

                // 組成 session 封包
                WifiInfoConfig.ApConfig apConfig = new WifiInfoConfig.ApConfig(activity.wifiName != null ? activity.wifiName : password, name);
                // When optionRadio1 is checked, decoded fixed values replace the three typed
                // addresses, which were not checked because the static checks above only run for
                // optionRadio2.
                boolean isAutomatic = ((InputFormBinding2) activity.getBinding()).optionRadio1.isChecked();
                WifiInfoConfig.StationConfig stationConfig;

                if (isAutomatic) {
                    stationConfig = new WifiInfoConfig.StationConfig(true,
                            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Any state other than optionRadio1 checked reaches this branch and uses the
                    // typed client IP, gateway and DNS.
                    stationConfig = new WifiInfoConfig.StationConfig(isAutomatic, clientIp, gateway, dns);
                }

                WifiInfoConfig wifiInfoConfig = new WifiInfoConfig(2, apConfig, stationConfig);
                SendFc16JsonBean sessionPacket = new SendFc16JsonBean();
                sessionPacket.setFunctionTag(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // 組成 params
                HashMap params = new HashMap<>();
                // The params map holds four entries under decoded keys; the third carries the
                // whole WifiInfoConfig and the fourth the integer 3.
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), wifiInfoConfig);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);

                // 加入 params 封包
                sessionPacket.setParams(MyApp.jsonConfig.toJson(params));
                StringDecoder.decode(new byte[]{}, new byte[]{});
                MyApp.jsonConfig.toJson(sessionPacket);
                // The full session packet is serialized again and wrapped by the factory into one
                // request frame.
                ModbusFrame fc16Frame = ModbusRequestFactory.buildRawRequest(MyApp.jsonConfig.toJson(sessionPacket));
                // Overwrites the second protocolId byte after the factory builds the frame, so the
                // frame goes out with 2 there whatever the factory set.
                fc16Frame.protocolId[1] = 2;

                // Read once into a local so that the null check and the call below use the same
                // service reference.
                WifiTcpServiceK wifiTcpServiceK = activity.collectorService;

                if (wifiTcpServiceK != null) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    // The frame is queued as a one-element list; if no service is attached,
                    // nothing is queued.
                    wifiTcpServiceK.appendRequests(java.util.Arrays.asList(fc16Frame));
                }
            }
        }
    }


    public CollectionWifiSetClickListener(CollectionWifiSetActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

}
