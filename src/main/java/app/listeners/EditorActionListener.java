/*
 * Routes keyboard actions from a text field to one of three screens. The constructor used fixes
 * mode at 0, 1 or 2. onEditorAction switches on that mode and casts the stored activity back to
 * its own type. Each branch reacts to one IME action id and passes the trimmed field text, or a
 * refresh request, to that screen.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zenlelia.baselibrary.utils.LogUtils;
import com.zenlelia.powerinsight.ui.plcscan.PlcInputSnActivity;
import com.zenlelia.powerinsight.ui.search.QrCodeActivity;
import com.zenlelia.powerinsight.ui.usermanager.AllUserActivity;

import app.databinding.RefreshListBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import strings.StringDecoder;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Only the constructors set this, to 0, 1 or 2, and it selects both the branch taken and the
     * cast applied to activity.
     */
    public final int mode;
    public final Object activity;

    public EditorActionListener(PlcInputSnActivity plcInputSnActivity) {
        mode = 0;
        activity = plcInputSnActivity;
    }

    public EditorActionListener(QrCodeActivity inputSnActivity) {
        mode = 1;
        activity = inputSnActivity;
    }

    public EditorActionListener(AllUserActivity allUserActivity) {
        mode = 2;
        activity = allUserActivity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean intrinsics;
        switch (mode) {
            case 0:
                PlcInputSnActivity plcInputSnActivity = (PlcInputSnActivity) activity;
                int i = PlcInputSnActivity.DEFAULT_POSITION;
                // checkNotNullParameter throws if the stored activity is null, before the text is
                // read.
                Intrinsics.checkNotNullParameter(plcInputSnActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 2 is EditorInfo.IME_ACTION_GO
                if (actionId == 2) {
                    CharSequence text = view.getText();
                    intrinsics = true;
                    String str = text.toString();
                    // Trimming turns input "  AB12 " into "AB12" before it is submitted.
                    plcInputSnActivity.submitSn(StringsKt.trim(str).toString());
                } else
                    intrinsics = false;
                return intrinsics;

            case 1:
                QrCodeActivity inputSnActivity = (QrCodeActivity) activity;
                int j = QrCodeActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(inputSnActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                StringDecoder.decode(new byte[]{}, new byte[]{});
                int level = LogUtils.level;
                // 3 is EditorInfo.IME_ACTION_SEARCH
                if (actionId == 3) {
                    CharSequence text = view.getText();
                    intrinsics = true;
                    String str = text.toString();
                    // Same flow as mode 0, but for IME_ACTION_SEARCH, and the text goes to
                    // handleScanResult instead of submitSn.
                    inputSnActivity.handleScanResult(StringsKt.trim(str).toString());
                } else
                    intrinsics = false;
                return intrinsics;

            default:
                AllUserActivity allUserActivity = (AllUserActivity) activity;
                int k = AllUserActivity.EMPTY_STATE;
                Intrinsics.checkNotNullParameter(allUserActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 6 is EditorInfo.IME_ACTION_DONE
                if (actionId == 6) {
                    ((RefreshListBinding) allUserActivity.getBinding()).searchInput.clearFocus();
                    // Focus is cleared on the search box before the refresh. An IME_ACTION_SEARCH
                    // (3) here triggers neither step.
                    allUserActivity.refreshData();
                }
                // This returns true for every action id in this mode, so the field's default
                // handling never runs, even when no refresh happened.
                return true;
        }
    }
}
