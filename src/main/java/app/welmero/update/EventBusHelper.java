/*
 * Adds writeBean to mList, sets writeList as sendFc16JsonBean's list and returns the default
 * EventBus, which the caller can then post to.
 */
package app.welmero.update;

import com.zenlelia.powerinsight.bean.SendFc16JsonBean;
import com.zenlelia.powerinsight.bean.WriteBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public final class EventBusHelper {
  public static EventBus addWriteAndGetBus(ArrayList mList, WriteBean writeBean, SendFc16JsonBean sendFc16JsonBean, ArrayList writeList) {
    mList.add( writeBean);
    sendFc16JsonBean.setList( writeList);
    return EventBus.getDefault();
  }
}
