/*
 * Routes clicks from many screens through one View.OnClickListener: each constructor stores its
 * argument in target with a fixed kind number, and onClick switches on kind to a private action
 * that casts target back to that same type. Most actions leave or step back from a screen through
 * onBackPressed, finish or the back-pressed dispatcher; the rest toggle the camera torch, run a
 * refresh or plain callback, dismiss a picker dialog, show a confirm dialog, or start the
 * charging-pile data screen. Since both fields are final, one listener always performs one action,
 * chosen at construction.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.adapter.NetworkDiagnosisGroupAdapter;
import app.device.ActionCallback;
import app.device.DryContact1Fragment;
import app.dialog.CancelOkDialog;
import app.dialog2.DatePickerDialog;
import app.dialog2.TimePickerDialog;

import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;
import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.ui.welmero.WelmeroActivity;
import com.zenlelia.powerinsight.ui.welmero.network.DisconnectResonActivity;
import com.zenlelia.powerinsight.ui.welmero.update.ChooseUpdateDevActivity;
import com.zenlelia.powerinsight.ui.collection.DataCollectionActivity;
import com.zenlelia.powerinsight.ui.collection.replacement.ChooseReplaceDevActivity;
import com.zenlelia.powerinsight.ui.detail.InverterDetailActivityNew;
import com.zenlelia.powerinsight.ui.detail.alarminfo.AlarmActivity;
import com.zenlelia.powerinsight.ui.detail.data.ChargingpilesDataActivity;
import com.zenlelia.powerinsight.ui.detail.function.ChooseFunNoModuleActivity;
import com.zenlelia.powerinsight.ui.detail.function.ChooseMenuActivity;
import com.zenlelia.powerinsight.ui.detail.fungroup.ChooseFunActivity;
import com.zenlelia.powerinsight.ui.detail.telsarex.ChooseModuleActivity;
import com.zenlelia.powerinsight.ui.detail.monitoring.BatteryAlarmActivity;
import com.zenlelia.powerinsight.ui.detail.monitoring.MonitoringActivity;
import com.zenlelia.powerinsight.ui.detail.workmode.AllPlansActivity;
import com.zenlelia.powerinsight.ui.file.FileManageSingleActivity;
import com.zenlelia.powerinsight.ui.log.AllLogActivity;
import com.zenlelia.powerinsight.ui.nfc.NfcReaderActivity;
import com.zenlelia.powerinsight.ui.nfc.NfcReaderResultActivity;
import com.zenlelia.powerinsight.ui.usermanager.ChooseUserRoleActivity;
import com.zenlelia.powerinsight.ui.webview.WebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;

public final class ClickDispatcher implements View.OnClickListener {
    
    /**
     * Kinds 0 to 27 each have their own case; kind 28, set only by the Context constructor,
     * reaches the default branch. Each case breaks right after its action, so exactly one action
     * runs per click.
     */
    @Override
            public final void onClick(View view) {
                switch (kind) {
                case 0:
                    _act0(view);
                    break;
                case 1:
                    _act1(view);
                    break;
                case 2:
                    _act2(view);
                    break;
                case 3:
                    _act3(view);
                    break;
                case 4:
                    _act4(view);
                    break;
                case 5:
                    _act5(view);
                    break;
                case 6:
                    _act6(view);
                    break;
                case 7:
                    _act7(view);
                    break;
                case 8:
                    _act8(view);
                    break;
                case 9:
                    _act9(view);
                    break;
                case 10:
                    _act10(view);
                    break;
                case 11:
                    _act11(view);
                    break;
                case 12:
                    _act12(view);
                    break;
                case 13:
                    _act13(view);
                    break;
                case 14:
                    _act14(view);
                    break;
                case 15:
                    _act15(view);
                    break;
                case 16:
                    _act16(view);
                    break;
                case 17:
                    _act17(view);
                    break;
                case 18:
                    _act18(view);
                    break;
                case 19:
                    _act19(view);
                    break;
                case 20:
                    _act20(view);
                    break;
                case 21:
                    _act21(view);
                    break;
                case 22:
                    _act22(view);
                    break;
                case 23:
                    _act23(view);
                    break;
                case 24:
                    _act24(view);
                    break;
                case 25:
                    _act25(view);
                    break;
                case 26:
                    _act26(view);
                    break;
                case 27:
                    _act27(view);
                    break;
            
            // Any kind without a case ends up here, so a newly added kind needs its own case or
            // its clicks will start the charging-pile data screen.
            default :
            _act28(view);
            }
        }
        
    /**
     * Stored as Object and cast inside each action; the cast type must be the one the matching
     * constructor accepted, otherwise the click throws ClassCastException.
     */
    public final Object target;
    /**
     * Ranges from 0 to 28 and is set once by whichever constructor ran; it is the only input
     * onClick uses to pick an action.
     */
    public final int kind;
    
    // 切换手电筒开关，并同步按钮的选中状态
    private void _act0(View view) {
        CaptureActivity activity_ = (CaptureActivity) target;
        CameraScan cameraScan_ = activity_.getCameraScan();
        // If getCameraScan returns null the click is ignored, leaving both the torch and the
        // view's selected state untouched.
        if (cameraScan_ == null) return;
        // The new state is the inverse of the current one, for example torch off gives isOpen
        // true; the same value feeds enableTorch and setSelected so the button mirrors the torch.
        final boolean isOpen = !cameraScan_.isTorchEnabled();
        cameraScan_.enableTorch(isOpen);
        view.setSelected(isOpen);
    }
    /**
     * Runs the adapter's refresh handler; the null check throws if target is null, while a missing
     * handler just makes the click do nothing.
     */
    private void _act1(View view) {
        NetworkDiagnosisGroupAdapter adapter_ = (NetworkDiagnosisGroupAdapter) target;
        
        Intrinsics.checkNotNullParameter(adapter_, "");
        
        Function0<Unit> m = adapter_.getOnRefresh();
        if (m != null) {
            m.invoke();
        }
    
    }
    
    /**
     * Invokes the stored function with no arguments; unlike the other actions it skips the null
     * check, so a null target is simply ignored.
     */
    private void _act2(View view) {
        Function0 callback = (Function0) target;
    
        if (callback != null) {
            callback.invoke();
        }
    
    }
    
    /**
     * Closes the date picker this listener was built for; the null check throws before dismiss if
     * the target is null.
     */
    private void _act3(View v) {
        DatePickerDialog dlg_ = (DatePickerDialog) target;
        
        Intrinsics.checkNotNullParameter(dlg_, StringDecoder.decode(new byte[]{}, new byte[]{}));
        dlg_.dismiss();
    
    }
    
    /**
     * Same as the date-picker action, but for the time picker.
     */
    private void _act4(View v) {
        TimePickerDialog dlg_ = (TimePickerDialog) target;
    
        Intrinsics.checkNotNullParameter(dlg_, StringDecoder.decode(new byte[]{}, new byte[]{}));
        dlg_.dismiss();
    
    }
    
    /**
     * Calls the activity's own onBackPressed, so whatever that activity defines for back decides
     * what happens here.
     */
    private void _act5(View v) {
        WelmeroActivity activity_ = (WelmeroActivity) target;
    
        Intrinsics.checkNotNullParameter(activity_, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity_.onBackPressed();
    
    }
    
    /**
     * finish closes the activity directly without going through back handling, so callbacks
     * registered for back presses do not run.
     */
    private void _act6(View v) {
        DisconnectResonActivity activity_ = (DisconnectResonActivity) target;
    
        Intrinsics.checkNotNullParameter(activity_, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity_.finish();
    
    }
    
    /**
     * Goes through the OnBackPressedDispatcher, which gives registered back callbacks the first
     * chance to handle the press and only then falls back to the activity's default back behavior.
     */
    private void _act7(View v) {
        ChooseUpdateDevActivity activity_ = (ChooseUpdateDevActivity) target;
        
        Intrinsics.checkNotNullParameter(activity_, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity_.getOnBackPressedDispatcher().onBackPressed();
    
    }
    
    /**
     * Direct onBackPressed on the activity, like the kind 5 action.
     */
    private void _act8(View v) {
        DataCollectionActivity activity_ = (DataCollectionActivity) target;
        
        Intrinsics.checkNotNullParameter(activity_, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity_.onBackPressed();
    
    }
    
    /**
     * Back press through the dispatcher, as in the kind 7 action.
     */
    private void _act9(View v) {
        ChooseReplaceDevActivity activity_ = (ChooseReplaceDevActivity) target;
    
        Intrinsics.checkNotNullParameter(activity_, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity_.getOnBackPressedDispatcher().onBackPressed();
    
    }
    
    /**
     * Targets the ChooseUpdateDevActivity from the collection.update package, a different class
     * from the one in kind 7 despite the shared simple name; the behavior is the same dispatcher
     * back press.
     */
    private void _act10(View v) {
        com.zenlelia.powerinsight.ui.collection.update.ChooseUpdateDevActivity activity_ = (com.zenlelia.powerinsight.ui.collection.update.ChooseUpdateDevActivity) target;
    
        Intrinsics.checkNotNullParameter(activity_, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity_.getOnBackPressedDispatcher().onBackPressed();
    
    }
    
    /**
     * Direct onBackPressed, as in kind 5.
     */
    private void _act11(View v) {
        InverterDetailActivityNew activity_ = (InverterDetailActivityNew) target;
    
        Intrinsics.checkNotNullParameter(activity_, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity_.onBackPressed();
    
    }
    
    /**
     * Direct onBackPressed on the alarm screen.
     */
    private void _act12(View v) {
        AlarmActivity activity_ = (AlarmActivity) target;
    
        Intrinsics.checkNotNullParameter(activity_, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity_.onBackPressed();
    
    }
    
    /**
     * Direct onBackPressed on the charging-pile data screen, the same screen that kind 28 opens.
     */
    private void _act13(View v) {
        ChargingpilesDataActivity activity_ = (ChargingpilesDataActivity) target;
    
        Intrinsics.checkNotNullParameter(activity_, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity_.onBackPressed();
    
    }
    
    /**
     * Asks for confirmation before acting: the message is relay_1_text_on formatted with the
     * exclusive string as its argument, and a new ActionCallback wrapping the fragment is handed
     * to showCancelOk with it.
     */
    private void _act14(View v) {
        DryContact1Fragment fragment_ = (DryContact1Fragment) target;
    
        Intrinsics.checkNotNullParameter(fragment_, StringDecoder.decode(new byte[]{}, new byte[]{}));
        CancelOkDialog dlg_ = fragment_.getCancelOkDialog();
        String msg_ = fragment_.getString(R.string.relay_1_text_on, fragment_.getString(R.string.exclusive));
        // getString comes from the platform, so its result gets a Kotlin non-null check before it
        // is passed on as the dialog message.
        Intrinsics.checkNotNullExpressionValue(msg_, StringDecoder.decode(new byte[]{}, new byte[]{}));
        dlg_.showCancelOk(msg_, new ActionCallback(fragment_));
    
    }
    
    /**
     * Kinds 15 to 21 all call onBackPressed on their activity directly; only the cast type
     * differs.
     */
    private void _act15(View v) {
        ChooseFunNoModuleActivity activity_ = (ChooseFunNoModuleActivity) target;
    
        Intrinsics.checkNotNullParameter(activity_, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity_.onBackPressed();
    
    }
    
    private void _act16(View v) {
        ChooseMenuActivity activity_ = (ChooseMenuActivity) target;
    
        Intrinsics.checkNotNullParameter(activity_, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity_.onBackPressed();
    
    }
    
    private void _act17(View v) {
        ChooseFunActivity activity_ = (ChooseFunActivity) target;
    
        Intrinsics.checkNotNullParameter(activity_, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity_.onBackPressed();
    
    }
    
    private void _act18(View v) {
        ChooseModuleActivity activity_ = (ChooseModuleActivity) target;
    
        Intrinsics.checkNotNullParameter(activity_, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity_.onBackPressed();
    
    }
    
    private void _act19(View v) {
        BatteryAlarmActivity activity_ = (BatteryAlarmActivity) target;
    
        Intrinsics.checkNotNullParameter(activity_, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity_.onBackPressed();
    
    }
    
    private void _act20(View v) {
        MonitoringActivity activity_ = (MonitoringActivity) target;
    
        Intrinsics.checkNotNullParameter(activity_, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity_.onBackPressed();
    
    }
    
    private void _act21(View v) {
        AllPlansActivity activity_ = (AllPlansActivity) target;
    
        Intrinsics.checkNotNullParameter(activity_, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity_.onBackPressed();
    
    }
    
    /**
     * Kinds 22, 23, 25 and 26 use the dispatcher back press described for kind 7.
     */
    private void _act22(View v) {
        FileManageSingleActivity activity_ = (FileManageSingleActivity) target;
    
        Intrinsics.checkNotNullParameter(activity_, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity_.getOnBackPressedDispatcher().onBackPressed();
    
    }
    
    private void _act23(View v) {
        AllLogActivity activity_ = (AllLogActivity) target;
    
        Intrinsics.checkNotNullParameter(activity_, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity_.getOnBackPressedDispatcher().onBackPressed();
    
    }
    
    /**
     * Ends the NFC reader screen with finish, like kind 6, rather than a back press.
     */
    private void _act24(View v) {
        NfcReaderActivity activity_ = (NfcReaderActivity) target;
    
        Intrinsics.checkNotNullParameter(activity_, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity_.finish();
    
    }
    
    /**
     * The result screen steps back through the dispatcher rather than finishing, so a registered
     * back callback can still intercept it.
     */
    private void _act25(View v) {
        NfcReaderResultActivity activity_ = (NfcReaderResultActivity) target;
    
        Intrinsics.checkNotNullParameter(activity_, StringDecoder.decode(new byte[]{}, new byte[]{}));
    
        activity_.getOnBackPressedDispatcher().onBackPressed();
    
    }
    
    private void _act26(View v) {
        ChooseUserRoleActivity activity_ = (ChooseUserRoleActivity) target;
    
        Intrinsics.checkNotNullParameter(activity_, StringDecoder.decode(new byte[]{}, new byte[]{}));
    
        activity_.getOnBackPressedDispatcher().onBackPressed();
    
    }
    
    /**
     * finish closes the web view screen outright, without running back callbacks.
     */
    private void _act27(View v) {
        WebViewActivity activity_ = (WebViewActivity) target;
    
        Intrinsics.checkNotNullParameter(activity_, StringDecoder.decode(new byte[]{}, new byte[]{}));
    
        activity_.finish();
    
    }
    
    /**
     * Starts ChargingpilesDataActivity from the stored context with an explicit intent that
     * carries no extras or flags.
     */
    private void _act28(View v) {
        Context ctx_ = (Context) target;
        
        Intrinsics.checkNotNullParameter(ctx_, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent intent_ = new Intent(ctx_, ChargingpilesDataActivity.class);
        ctx_.startActivity(intent_);
    
    }
    
    /**
     * Constructors differ only by parameter type, and Java picks one by the argument's static
     * type; for example a WelmeroActivity passed as a Context variable gets kind 28, not 5.
     */
    public ClickDispatcher(CaptureActivity activity_) {
        this.kind = 0;
        this.target = activity_;
    }
    
    public ClickDispatcher(NetworkDiagnosisGroupAdapter adapter_) {
        this.kind = 1;
        this.target = adapter_;
    }
    
    /**
     * Raw Function0, so any Kotlin function type fits; a null argument is accepted and stored.
     */
    public ClickDispatcher(Function0 nf) {
        this.kind = 2;
        this.target = nf;
    }
    
    public ClickDispatcher(DatePickerDialog dlg_) {
        this.kind = 3;
        this.target = dlg_;
    }
    
    public ClickDispatcher(TimePickerDialog dlg_) {
        this.kind = 4;
        this.target = dlg_;
    }
    
    public ClickDispatcher(WelmeroActivity activity_) {
        this.kind = 5;
        this.target = activity_;
    }
    
    public ClickDispatcher(DisconnectResonActivity activity_) {
        this.kind = 6;
        this.target = activity_;
    }
    
    public ClickDispatcher(ChooseUpdateDevActivity activity_) {
        this.kind = 7;
        this.target = activity_;
    }
    
    public ClickDispatcher(DataCollectionActivity activity_) {
        this.kind = 8;
        this.target = activity_;
    }
    
    public ClickDispatcher(ChooseReplaceDevActivity activity_) {
        this.kind = 9;
        this.target = activity_;
    }
    
    /**
     * Fully qualified because a class with the same simple name is already imported for kind 7.
     */
    public ClickDispatcher(com.zenlelia.powerinsight.ui.collection.update.ChooseUpdateDevActivity activity_) {
        this.kind = 10;
        this.target = activity_;
    }
    
    public ClickDispatcher(InverterDetailActivityNew activity_) {
        this.kind = 11;
        this.target = activity_;
    }
    
    public ClickDispatcher(AlarmActivity activity_) {
        this.kind = 12;
        this.target = activity_;
    }
    
    public ClickDispatcher(ChargingpilesDataActivity activity_) {
        this.kind = 13;
        this.target = activity_;
    }
    
    /**
     * The only constructor taking a fragment; its action shows a dialog instead of navigating.
     */
    public ClickDispatcher(DryContact1Fragment fragment_) {
        this.kind = 14;
        this.target = fragment_;
    }
    
    public ClickDispatcher(ChooseFunNoModuleActivity activity_) {
        this.kind = 15;
        this.target = activity_;
    }
    
    public ClickDispatcher(ChooseMenuActivity activity_) {
        this.kind = 16;
        this.target = activity_;
    }
    
    public ClickDispatcher(ChooseFunActivity activity_) {
        this.kind = 17;
        this.target = activity_;
    }
    
    public ClickDispatcher(ChooseModuleActivity activity_) {
        this.kind = 18;
        this.target = activity_;
    }
    
    public ClickDispatcher(BatteryAlarmActivity activity_) {
        this.kind = 19;
        this.target = activity_;
    }
    
    public ClickDispatcher(MonitoringActivity activity_) {
        this.kind = 20;
        this.target = activity_;
    }
    
    public ClickDispatcher(AllPlansActivity activity_) {
        this.kind = 21;
        this.target = activity_;
    }
    
    public ClickDispatcher(FileManageSingleActivity activity_) {
        this.kind = 22;
        this.target = activity_;
    }
    
    public ClickDispatcher(AllLogActivity activity_) {
        this.kind = 23;
        this.target = activity_;
    }
    
    public ClickDispatcher(NfcReaderActivity activity_) {
        this.kind = 24;
        this.target = activity_;
    }
    
    public ClickDispatcher(NfcReaderResultActivity activity_) {
        this.kind = 25;
        this.target = activity_;
    }
    
    public ClickDispatcher(ChooseUserRoleActivity activity_) {
        this.kind = 26;
        this.target = activity_;
    }
    
    public ClickDispatcher(WebViewActivity activity_) {
        this.kind = 27;
        this.target = activity_;
    }
    
    /**
     * Catch-all for any Context, including activities whose declared type matches none of the more
     * specific overloads.
     */
    public ClickDispatcher(Context ctx_) {
        this.kind = 28;
        this.target = ctx_;
    }
}
