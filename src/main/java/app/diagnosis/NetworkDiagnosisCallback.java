/*
 * Handles each observed result for the 4G network diagnosis screen, picking a branch by the type
 * number fixed at construction. Card query results fill the children of the diagnosis entry at
 * index 4 with card status and flow figures, set a 2/3/4 status from the remaining flow, and then
 * ask the activity to refresh. A Yiyuan result that fails or carries no card starts the ITP login
 * on the activity's view model. A successful ITP login queries ITP card data with the activity's
 * iccid and the access token. Failed ITP results show a message dialog and mark the entry and all
 * of its children with status 4.
 */
package app.diagnosis;

import androidx.lifecycle.Observer;

import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.bean.ItpCardInfo;
import com.zenlelia.powerinsight.bean.ItpResProtocol;
import com.zenlelia.powerinsight.bean.ItpToken;
import com.zenlelia.powerinsight.bean.NetworkDiagnosisBean;
import com.zenlelia.powerinsight.bean.YiyuanResProtocol;
import com.zenlelia.powerinsight.ui.welmero.network.NetworkDiagnosis4GActivity;

import java.util.ArrayList;

import strings.StringDecoder;
import app.dialog.CancelOkDialog;
import kotlin.jvm.internal.Intrinsics;
import app.ui.StringResolver;
import app.viewmodel.ExpensesModel;

/**
 * Holds nothing but its two final fields, so one instance can observe many values; each call reads
 * the activity's diagnosis list as it is at that moment.
 */
public final class NetworkDiagnosisCallback implements Observer<Object> {
    // 0 = Yiyuan card query result, 1 = ITP token result, otherwise ITP card query result
    public final int type;
    /**
     * Its diagnosis list, view model, iccid and dialog helper are read and changed by the branches
     * below, and refreshDiagnosis redraws the screen after the list changes.
     */
    public final NetworkDiagnosis4GActivity activity;

    /**
     * The value is cast to the protocol class for this type, so a value of any other class throws
     * ClassCastException before anything is changed.
     */
    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                NetworkDiagnosis4GActivity activity = this.activity;
                YiyuanResProtocol protocol = (YiyuanResProtocol) o;
                // Throws NullPointerException if the activity is null, before the reply is read.
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only code 0 takes the card path; any other code goes to the ITP login in the
                // else branch.
                if (protocol.getCode() == 0) {
                    if (protocol.getList() != null) {
                        ArrayList<YiyuanResProtocol.YiyuanCard> list = protocol.getList();
                        // Passes only when the list has at least one element; an empty list falls
                        // through to the ITP login fallback.
                        if (!(list != null && list.size() == 0)) {
                            ArrayList<YiyuanResProtocol.YiyuanCard> list2 = protocol.getList();
                            if (list2 != null) {
                                // Only the first card is used and any later cards are ignored. If
                                // that element is null, nothing is changed, but the screen is
                                // still refreshed below.
                                YiyuanResProtocol.YiyuanCard card = list2.get(0);
                                if (card != null) {
                                    // The activity's list must have an entry at index 4, or get
                                    // throws IndexOutOfBoundsException. The entry's status is set
                                    // to 2 first and can then be changed only by the
                                    // remaining-flow child.
                                    NetworkDiagnosisBean bean = activity.getDiagnosisList().get(4);
                                    bean.setStatus(2);
                                    for (NetworkDiagnosisBean.ChildDiagnosis item : bean.getChilds()) {
                                        // Children are matched by start address; a child with any
                                        // other address keeps its value and status.
                                        switch (item.getStartaddr()) {
                                            case 99991:
                                                // Passes a key built from a decoded prefix and the
                                                // card's status, with the yy_card_status_未知 resource
                                                // string as the default.
                                                item.setDiagnosisValue(StringResolver.INSTANCE.resolveOrDefault(activity,
                                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + card.getStatus(),
                                                        activity.getString(R.string.yy_card_status_未知)));
                                                item.setChildStatus(2);
                                                break;
                                            case 99992:
                                                item.setDiagnosisValue(String.valueOf(card.getFlowratenumber()));
                                                item.setChildStatus(2);
                                                break;
                                            case 99993:
                                                item.setDiagnosisValue(String.valueOf(card.getFlow()));
                                                item.setChildStatus(2);
                                                break;
                                            case 99994:
                                                item.setDiagnosisValue(String.valueOf(card.getResidueFlow()));
                                                // Remaining flow sets both the child's status and
                                                // the whole entry's status. For example, 7.5 gives
                                                // 2, 2.0 gives 3, and 0 or a negative value gives 4.
                                                if (card.getResidueFlow() > 5d) {
                                                    item.setChildStatus(2);
                                                    bean.setStatus(2);
                                                } else if (card.getResidueFlow() > 0d && card.getResidueFlow() < 5d) {
                                                    item.setChildStatus(3);
                                                    bean.setStatus(3);
                                                } else {
                                                    item.setChildStatus(4);
                                                    bean.setStatus(4);
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }
                            // Runs whenever the list is non-empty, even when its first card was
                            // null.
                            activity.refreshDiagnosis();
                            return;
                        }
                    }
                    // no card data from Yiyuan: fall back to the ITP login
                    ExpensesModel viewModel = activity.viewModel;
                    // viewModel acts as an uninitialized late-init property: if it was never
                    // assigned, an UninitializedPropertyAccessException is thrown, and the throw
                    // null after it is never reached.
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    viewModel.itpLogin();
                } else {
                    // A non-zero code takes the same ITP login fallback as a missing or empty card
                    // list.
                    ExpensesModel viewModel = activity.viewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    viewModel.itpLogin();
                }
                return;
            }
            case 1: {
                NetworkDiagnosis4GActivity activity = this.activity;
                ItpResProtocol protocol = (ItpResProtocol) o;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Moves on only with code 0, a token payload and a non-null access token. A code 0
                // reply that lacks either the token or the access token changes nothing and does
                // not refresh.
                if (protocol.getCode() == 0) {
                    // The payload is cast to ItpToken, so a payload of another class throws
                    // ClassCastException.
                    ItpToken token = (ItpToken) protocol.getPayload();
                    if (token != null) {
                        String accessToken = token.getAccess_token();
                        if (accessToken != null) {
                            ExpensesModel viewModel = activity.viewModel;
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                throw null;
                            }
                            // The iccid must be non-null here, or checkNotNullParameter throws
                            // NullPointerException before queryItpData is called.
                            String iccid = activity.iccid;
                            Intrinsics.checkNotNullParameter(iccid, "iccid");
                            viewModel.queryItpData(iccid, accessToken);
                        }
                    }
                } else {
                    // On failure, the reply's message is shown in an OK-only dialog, and the
                    // sys_network_error string is used when the reply has no message.
                    CancelOkDialog dialog = activity.getActivityHelper();
                    String msg = protocol.getMsg();
                    if (msg == null) {
                        msg = activity.getString(R.string.sys_network_error);
                        Intrinsics.checkNotNullExpressionValue(msg, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    dialog.showOkOnly(msg, null);
                    // After the dialog, the entry at index 4 and each of its children are set to
                    // status 4, and each child's previous value is overwritten with a decoded
                    // string.
                    activity.getDiagnosisList().get(4).setStatus(4);
                    for (NetworkDiagnosisBean.ChildDiagnosis item : activity.getDiagnosisList().get(4).getChilds()) {
                        item.setChildStatus(4);
                        item.setDiagnosisValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    activity.refreshDiagnosis();
                }
                return;
            }
            default: {
                NetworkDiagnosis4GActivity activity = this.activity;
                // Cast to ItpResProtocol, the same class as the token reply, so only the type
                // number tells these two results apart.
                ItpResProtocol t = (ItpResProtocol) o;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (t.getCode() == 0) {
                    if (t.getPayload() != null) {
                        // The payload is cast to a raw ArrayList and its first element to
                        // ItpCardInfo; an element of another class throws ClassCastException.
                        ArrayList<?> payload = (ArrayList<?>) t.getPayload();
                        if (!(payload != null && payload.size() == 0)) {
                            ArrayList<?> payload2 = (ArrayList<?>) t.getPayload();
                            if (payload2 != null) {
                                final ItpCardInfo itpCardInfo = (ItpCardInfo) payload2.get(0);
                                if (itpCardInfo != null) {
                                    NetworkDiagnosisBean bean = activity.getDiagnosisList().get(4);
                                    bean.setStatus(2);
                                    for (NetworkDiagnosisBean.ChildDiagnosis item : bean.getChilds()) {
                                        switch (item.getStartaddr()) {
                                            case 99991: {
                                                String state = itpCardInfo.getState();
                                                String string;
                                                // getState must not return null here, because
                                                // hashCode is called on it. The hash only picks a
                                                // candidate, and equals against a decoded string
                                                // confirms it, since different strings can share a
                                                // hash. A matching hash with a different string
                                                // gives the yy_card_status_未知 string, and so does
                                                // any unlisted hash.
                                                switch (state.hashCode()) {
                                                    case 48:
                                                        if (state.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                                            string = activity.getString(R.string.yy_card_status_正常);
                                                        } else {
                                                            string = activity.getString(R.string.yy_card_status_未知);
                                                        }
                                                        break;
                                                    case 49:
                                                        if (state.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                                            string = activity.getString(R.string.yy_card_status_停机);
                                                        } else {
                                                            string = activity.getString(R.string.yy_card_status_未知);
                                                        }
                                                        break;
                                                    case 1444:
                                                        if (state.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                                            string = activity.getString(R.string.yy_card_status_待激活);
                                                        } else {
                                                            string = activity.getString(R.string.yy_card_status_未知);
                                                        }
                                                        break;
                                                    default:
                                                        string = activity.getString(R.string.yy_card_status_未知);
                                                }
                                                item.setDiagnosisValue(string);
                                                item.setChildStatus(2);
                                                break;
                                            }
                                            case 99992:
                                                // Flow spec and used flow are shown as their
                                                // String.valueOf text, and the child gets status 2
                                                // whatever the number is.
                                                item.setDiagnosisValue(String.valueOf(itpCardInfo.getFlowSpec()));
                                                item.setChildStatus(2);
                                                break;
                                            case 99993:
                                                item.setDiagnosisValue(String.valueOf(itpCardInfo.getFlowUsed()));
                                                item.setChildStatus(2);
                                                break;
                                            case 99994: {
                                                // The raw flow-surplus string is shown, unless it
                                                // equals a decoded string, in which case the
                                                // yy_card_status_未知 string is shown instead.
                                                // Intrinsics.areEqual compares without throwing on
                                                // null.
                                                String fsHint = itpCardInfo.getFlowSurplus();
                                                if (Intrinsics.areEqual(
                                                        fsHint,
                                                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                                )) {
                                                    fsHint = activity.getString(R.string.yy_card_status_未知);
                                                }
                                                // Throws NullPointerException if fsHint is still
                                                // null here, before the child is updated.
                                                Intrinsics.checkNotNullExpressionValue(
                                                        fsHint,
                                                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                                );
                                                item.setDiagnosisValue(fsHint);
                                                // The status below uses the parsed surplus, not the
                                                // shown text. For example, "12" gives status 2 and
                                                // "3.2" gives 3. Because fs starts at 0.0, a null
                                                // surplus also lands in status 4, since
                                                // parseDouble's exception is caught.
                                                double fs = 0.0;
                                                try {
                                                    fs = Double.parseDouble(itpCardInfo.getFlowSurplus());
                                                } catch (Exception e) {
                                                    // not a number: treated as no flow left
                                                }
                                                if (fs > 5d) {
                                                    item.setChildStatus(2);
                                                    bean.setStatus(2);
                                                } else if (fs > 0d && fs < 5d) {
                                                    item.setChildStatus(3);
                                                    bean.setStatus(3);
                                                } else {
                                                    item.setChildStatus(4);
                                                    bean.setStatus(4);
                                                }
                                                break;
                                            }
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }
                            // Runs whenever the payload list is non-empty, even when its first
                            // element was null.
                            activity.refreshDiagnosis();
                            return;
                        }
                    }

                    // A code 0 reply with a null or empty card list marks the entry at index 4 and
                    // all its children with status 4 and overwrites their values, without showing
                    // a dialog.
                    activity.getDiagnosisList().get(4).setStatus(4);
                    for (NetworkDiagnosisBean.ChildDiagnosis item : activity.getDiagnosisList().get(4).getChilds()) {
                        item.setChildStatus(4);
                        item.setDiagnosisValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    activity.refreshDiagnosis();
                    return;
                }
                // A non-zero code is handled the same way as a failed token reply: a dialog with
                // the reply message or sys_network_error, then status 4 on the entry and its
                // children.
                CancelOkDialog dialog = activity.getActivityHelper();
                String msg = t.getMsg();
                if (msg == null) {
                    msg = activity.getString(R.string.sys_network_error);
                    Intrinsics.checkNotNullExpressionValue(msg, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                dialog.showOkOnly(msg, null);
                activity.getDiagnosisList().get(4).setStatus(4);
                for (NetworkDiagnosisBean.ChildDiagnosis item : activity.getDiagnosisList().get(4).getChilds()) {
                    item.setChildStatus(4);
                    item.setDiagnosisValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                activity.refreshDiagnosis();
                return;
            }
        }
    }

    /**
     * Stores the activity without checking it; a null activity is caught only when onChanged calls
     * checkNotNullParameter.
     */
    public NetworkDiagnosisCallback(NetworkDiagnosis4GActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
