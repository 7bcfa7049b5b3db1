/*
 * Starts or stops the loading animation of one of three activity screens, as a Runnable. Each
 * constructor records in kind which activity type target holds. run switches on kind to cast
 * target back and reach that screen's own binding class, whose loadingView is then started or
 * stopped according to flag.
 */
package app.energy;

import com.zenlelia.powerinsight.ui.detail.energy.EneryActivity;
import com.zenlelia.powerinsight.ui.detail.export.ExportActivity;
import com.zenlelia.powerinsight.ui.detail.telsarex.TelsaRexActivity;

import app.databinding.DeviceParamBinding2;
import app.databinding.ChartFragmentBinding;
import app.databinding.LoadingButtonBinding;

import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;

public final class ActivityStateRunnable
implements Runnable {
    /**
     * Copied unchanged from the constructor argument; run treats only the value 1 specially.
     */
    public final int flag;
    /**
     * Set only by the constructors: 0 for the energy screen, 1 for the export screen, 2 for the
     * TelsaRex screen. run relies on it to pick the cast for target.
     */
    public final int kind;
    /**
     * Held as Object so one class can serve all three screens; its real type must match kind or
     * the cast in run fails.
     */
    public final Object target;

    public ActivityStateRunnable(int n, EneryActivity eneryActivity) {
        this.kind = 0;
        this.flag = n;
        this.target = eneryActivity;
    }

    public ActivityStateRunnable(int n, ExportActivity exportActivity) {
        this.kind = 1;
        this.flag = n;
        this.target = exportActivity;
    }

    public ActivityStateRunnable(int n, TelsaRexActivity telsaRexActivity) {
        this.kind = 2;
        this.flag = n;
        this.target = telsaRexActivity;
    }

    // flag 1 shows the loading view of the target activity, any other value hides it
    @Override
    public final void run() {
        // Kind 2, and any value the constructors never set, lands in default; kind 0 falls out of
        // the switch to the code after it.
        switch (this.kind) {
            default: {
                int n = this.flag;
                TelsaRexActivity telsaRexActivity = (TelsaRexActivity)this.target;
                int defaultIndex = TelsaRexActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(telsaRexActivity, StringDecoder.decode(new byte[0], new byte[0]));
                if (n == 1) {
                    ((DeviceParamBinding2)telsaRexActivity.getBinding()).loadingView.startAnimation();
                    return;
                }
                ((DeviceParamBinding2)telsaRexActivity.getBinding()).loadingView.stopAnimation();
                return;
            }
            case 1: {
                int n = this.flag;
                ExportActivity exportActivity = (ExportActivity)this.target;
                int defaultResult = ExportActivity.DEFAULT_RESULT;
                Intrinsics.checkNotNullParameter(exportActivity, StringDecoder.decode(new byte[0], new byte[0]));
                if (n == 1) {
                    ((LoadingButtonBinding)exportActivity.getBinding()).loadingView.startAnimation();
                    return;
                }
                ((LoadingButtonBinding)exportActivity.getBinding()).loadingView.stopAnimation();
                return;
            }
            case 0: 
        }
        int n = this.flag;
        EneryActivity eneryActivity = (EneryActivity)this.target;
        int defaultValue = EneryActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(eneryActivity, StringDecoder.decode(new byte[0], new byte[0]));
        if (n == 1) {
            ((ChartFragmentBinding)eneryActivity.getBinding()).loadingView.startAnimation();
            return;
        }
        ((ChartFragmentBinding)eneryActivity.getBinding()).loadingView.stopAnimation();
    }
}
