/*
 * A Runnable that scrolls the custom-command screen's scroll view fully to the bottom, for example
 * after new log lines are appended; both type values do the same scroll.
 */
package app.customize;

import com.zenlelia.baselibkotlin.ui.BaseActivity;
import com.zenlelia.powerinsight.ui.detail.customize.CustomizeCommandActivity;

import app.databinding.SettingsFormBinding3;

public final class ScrollToBottomTask implements Runnable {
    /**
     * Both branches of run() behave the same, so this value does not change the result.
     */
    public final int type;
    public final CustomizeCommandActivity activity;


    @Override
    public final void run() {
        // 130 is View.FOCUS_DOWN: scroll to the bottom
        switch (type){
            case 0:
                ((SettingsFormBinding3) ((BaseActivity) activity).getBinding()).scrollView.fullScroll(130);
                break;
            default:
                ((SettingsFormBinding3) ((BaseActivity) activity).getBinding()).scrollView.fullScroll(130);
        }
    }

    public ScrollToBottomTask(CustomizeCommandActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
