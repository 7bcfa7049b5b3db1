/*
 * Click handler for the edit screen of one scanned device. typeId 0 goes back through the
 * back-press dispatcher, and any other value saves the typed communication address. A save checks
 * the address against every entry in the activity's scanResults, then writes it into scanBean. It
 * returns that bean as an OK result and finishes. If scanResults or scanBean is null when they are
 * read, the click ends in an exception.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.bean.PlcScanBean;
import com.zenlelia.powerinsight.ui.plcscan.PlcScanResultActivity;

import app.databinding.PlcScanEditBinding;
import app.dialog.CancelOkDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import strings.StringDecoder;

public final class PlcScanResultClickListener implements View.OnClickListener {
    public final int mode;
    public final PlcScanResultActivity activity;

    public PlcScanResultClickListener(PlcScanResultActivity PlcScanResultActivity, int typeId) {
        mode = typeId;
        activity = PlcScanResultActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                int i = PlcScanResultActivity.PAGE_COUNT;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Going through the dispatcher lets any registered back callbacks run, instead of
                // simply finishing the screen.
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;

            default:
                int j = PlcScanResultActivity.PAGE_COUNT;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));

                String addr = String.valueOf(((PlcScanEditBinding) activity.getBinding()).ip.getText());
                // The typed address is trimmed, so "  10 " is both compared and saved as "10".
                String replaceAddr = StringsKt.trim(addr).toString();

                // A non-empty address must not already belong to another device
                if (replaceAddr != null && replaceAddr.length() != 0) {
                    Iterable scanResults = activity.scanResults;
                    if (scanResults == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    for (PlcScanBean bean : (Iterable<PlcScanBean>) scanResults) {
                        if (Intrinsics.areEqual(bean.getCommAddr(), replaceAddr)) {
                            String sn = bean.getSn();
                            PlcScanBean current = activity.scanBean;
                            if (current == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                throw null;
                            }
                            // A match counts as a clash only when the matching bean has a
                            // different serial. If the current bean's sn is "A", an address held
                            // by sn "B" is refused. The same address held by the entry with sn "A"
                            // is allowed.
                            if (!Intrinsics.areEqual(sn, current.getSn())) {
                                CancelOkDialog helper = activity.getActivityHelper();
                                String message = activity.getString(R.string.the_addr_has_add);
                                Intrinsics.checkNotNullExpressionValue(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                helper.showOkOnly(message, null);
                                // Returning here leaves scanBean unchanged and keeps the screen
                                // open.
                                return;
                            }
                        }
                    }
                }

                // An empty address skips the duplicate loop and is saved below as an empty string.
                PlcScanBean scanBean = activity.scanBean;
                if (scanBean == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }
                // The bean is changed in place before it is put into the result intent.
                scanBean.setCommAddr(replaceAddr);
                Intent intent = new Intent();
                String intentKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                PlcScanBean bean = activity.scanBean;
                if (bean == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }
                intent.putExtra(intentKey, bean);
                // -1 is Activity.RESULT_OK, so the caller receives the edited bean as a successful
                // result.
                activity.setResult(-1, intent);
                activity.finish();
                break;
        }
    }
}
