/*
 * Handles clicks on the 4G collection settings screen, with one listener instance per button and
 * the button chosen by type. Type 0 simply goes back. Any other type reads the panel switch, packs
 * it into a JSON request bean and turns that JSON into a ModbusFrame. The frame is then queued on
 * the activity's Wi-Fi TCP service, if the activity has one.
 */
package app.collection;

import android.view.View;

import java.util.Arrays;
import app.databinding.SwitchPanelBinding;
import app.message.ModbusFrame;
import app.ui.ModbusRequestFactory;
import strings.StringDecoder;

import com.zenlelia.baselibrary.utils.LogUtils;
import com.zenlelia.powerinsight.application.MyApp;
import com.zenlelia.powerinsight.bean.MobileConfig;
import com.zenlelia.powerinsight.bean.SendFc16JsonBean;
import com.zenlelia.powerinsight.service.WifiTcpServiceK;
import com.zenlelia.powerinsight.ui.collection.set4g.Collection4GSetActivity;

import java.util.HashMap;

public final class SetClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 means back, and every other value sends the settings
     * request.
     */
    public final int type;

    public final Collection4GSetActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:{
                this.activity.onBackPressed();

                break;
            }
            default:{
                // The switch's checked state is the only value taken from the screen; it is
                // wrapped in MobileConfig and stored as one entry of the params map.
                MobileConfig config = new MobileConfig(((SwitchPanelBinding)(this.activity).getBinding()).title.isChecked());
                SendFc16JsonBean bean = new SendFc16JsonBean();
                String functionTag = StringDecoder.decode(new byte[]{}, new byte[]{});
                bean.setFunctionTag(functionTag);
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config);
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                // The params are serialized separately, so the bean carries them as a JSON string
                // nested inside its own JSON.
                bean.setParams(MyApp.jsonConfig.toJson(map));
                StringDecoder.decode(new byte[]{}, new byte[]{});
                MyApp.jsonConfig.toJson(bean);
                int level = LogUtils.level;
                // This serialized bean is the whole payload handed to the request factory.
                String handleJson = MyApp.jsonConfig.toJson(bean);

                ModbusFrame frame = ModbusRequestFactory.buildRawRequest(handleJson);

                // The frame is flagged ready before it is queued.
                frame.ready = true;
                WifiTcpServiceK service = this.activity.wifiService;
                // When the activity has no service, the built frame is dropped: nothing is sent
                // and no error is raised.
                if(service != null) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    // The single frame goes in a one-element array so that appendRequests can be
                    // given a list.
                    ModbusFrame[] frames = new ModbusFrame[]{frame};
                    service.appendRequests(Arrays.asList(frames));
                }

                break;
            }
        }
    }

    public SetClickListener(Collection4GSetActivity activity, int type) {
        super();
        this.type = type;
        this.activity = activity;
    }
}
