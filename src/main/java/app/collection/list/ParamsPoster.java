/*
 * Stores the map, serialized to JSON with the given Gson, as the bean's params, then returns the
 * default EventBus for posting.
 */
package app.collection.list;

import com.zenlelia.powerinsight.bean.SendFc16JsonBean;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;

public final class ParamsPoster {
    public static EventBus postParams(Gson jsonCodec, HashMap hashMap, SendFc16JsonBean sendFc16JsonBean) {
        sendFc16JsonBean.setParams(jsonCodec.toJson(hashMap));
        return EventBus.getDefault();
    }
}
