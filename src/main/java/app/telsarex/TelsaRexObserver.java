/*
 * Observer whose action is chosen by the type given at construction. Type 0 reads the position
 * held on the activity's DeviceParamBinding2. Any other type sets the send state of the activity's
 * service to 0, provided the activity returns a service.
 */
package app.telsarex;

import androidx.lifecycle.Observer;

import com.zenlelia.baselibrary.utils.LogUtils;
import com.zenlelia.powerinsight.service.BaseServiceK;
import com.zenlelia.powerinsight.ui.detail.telsarex.TelsaRexActivity;

import app.databinding.DeviceParamBinding2;
import strings.StringDecoder;

import kotlin.jvm.internal.Intrinsics;

public final class TelsaRexObserver implements Observer {
  /**
   * 0 selects the position branch; every other value selects the send-state branch.
   */
  public final int type;

  public final TelsaRexActivity activity;

  @Override
  public final void onChanged(Object t) {
    switch (this.type) {
      case 0:
        Integer num = (Integer) t;
        TelsaRexActivity telsaRexActivity = this.activity;
        int i = TelsaRexActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(telsaRexActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Integer param_position = ((DeviceParamBinding2) telsaRexActivity.getBinding()).mPosition;
        if (param_position != null && param_position.intValue() == 1) {
          return;
        }
        return;
      default:
        Integer num2 = (Integer) t;
        TelsaRexActivity telsaRexActivity2 = this.activity;
        int i2 = TelsaRexActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(telsaRexActivity2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringDecoder.decode(new byte[]{}, new byte[]{});
        int level = LogUtils.level;
        // getService may return null, in which case nothing is changed.
        BaseServiceK baseServiceK = telsaRexActivity2.getService();
        if (baseServiceK != null) {
          baseServiceK.setSendState(0);
          return;
        }
        return;
    }
  }

  public TelsaRexObserver(TelsaRexActivity telsaRexActivity, int type) {
    this.activity = telsaRexActivity;
    this.type = type;
  }
}
