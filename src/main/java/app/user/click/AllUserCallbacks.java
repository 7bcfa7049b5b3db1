/*
 * Serves as one callback object for the all-users list screen, implementing the activity-result,
 * LiveData observer, pull-to-refresh and load-more interfaces. The mode from the constructor
 * chooses the behaviour in the first two. Paging state lives on the activity: pageIndex is the
 * next page to request, totalCount is the server's total, and the adapter's item count shows how
 * many rows have arrived. Query responses append rows and advance pageIndex while rows remain, and
 * onLoadMore asks for pageIndex only while the adapter holds fewer rows than totalCount. Other
 * responses call refreshData on success or show an error dialog, taking the message from a shared
 * code-to-message table before falling back to a fixed string.
 */
package app.user.click;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.bean.UserBean;
import com.zenlelia.powerinsight.bean.UserListResult;
import com.zenlelia.powerinsight.ui.usermanager.AllUserActivity;

import java.util.ArrayList;

import app.viewmodel.UserManageViewModel;

import app.databinding.RefreshListBinding;

import app.network.ResProtocolNew;


import app.ui.StringResolver;

import app.cache.CrcTables;

import app.coroutine.DialogHelper;

import app.dialog.CancelOkDialog;

import app.progress.AyProgressDialog;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;

public final class AllUserCallbacks implements ActivityResultCallback<ActivityResult>, Observer<Object>, OnRefreshListener, OnLoadMoreListener {
    /**
     * In onActivityResult, mode 0 reloads from page 1 directly and other modes call refreshData.
     * In onChanged, 4 handles list query responses, while 5 and other values handle responses that
     * lead to refreshData. onRefresh and onLoadMore ignore it.
     */
    public final int mode;
    public final AllUserActivity activity;

    public AllUserCallbacks(AllUserActivity allUserActivity, int i) {
        this.mode = i;
        switch (this.mode) {
            default:
                this.activity = allUserActivity;
                return;
        }
    }

    @Override
    public void onActivityResult(ActivityResult obj) {
        switch (this.mode) {
            case 0:
                AllUserActivity allUserActivity = this.activity;
                ActivityResult result = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK; a cancelled or other result leaves the list as it is.
                if (result.getResultCode() == -1) {
                    // Resetting pageIndex to 1 and clearing the adapter before the query makes the
                    // first page replace the list instead of being appended to the old rows.
                    allUserActivity.pageIndex = 1;
                    allUserActivity.getUserAdapter().clearItems();
                    AyProgressDialog progressDialog = allUserActivity.getPresenter();
                    String string = allUserActivity.getString(R.string.hint_data_load);
                    progressDialog.showMessage(string);
                    UserManageViewModel userManageViewModel = allUserActivity.viewModel;
                    if (userManageViewModel != null) {
                        // The search text is trimmed before it is sent, so "  ab  " queries "ab".
                        userManageViewModel.queryUser(allUserActivity.pageIndex, allUserActivity.userRole, StringsKt.trim((CharSequence) String.valueOf(((RefreshListBinding) allUserActivity.getBinding()).searchInput.getText())).toString());
                        return;
                    } else {
                        // This Kotlin helper throws when viewModel was never set, so throw null is
                        // not reached.
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                }
                return;
            default:
                AllUserActivity allUserActivity2 = this.activity;
                ActivityResult result2 = (ActivityResult) obj;
                if (result2.getResultCode() == -1) {
                    allUserActivity2.refreshData();
                    return;
                }
                return;
        }
    }

    @Override
    public void onChanged(Object obj) {
        // z starts true and becomes false only when the code table holds a non-empty message, so a
        // missing or empty message leads to the fallback dialog.
        boolean z = true;
        switch (this.mode) {
            case 4:
                AllUserActivity allUserActivity = this.activity;
                ResProtocolNew resProtocolNew2 = (ResProtocolNew) obj;
                // The progress dialog is dismissed first for every response, whatever its code.
                allUserActivity.getPresenter().dismiss();
                int i3 = resProtocolNew2.code;
                // 10005 skips both the success and the error paths and shows tips_reload_msg with
                // an action bound to the activity; 20000 is the success path.
                if (i3 != 10005) {
                    if (i3 == 20000) {
                        // finishRefresh is called only while a refresh is running, but
                        // finishLoadMore is always called, so whichever gesture started the
                        // request is ended.
                        if (((RefreshListBinding) allUserActivity.getBinding()).refreshLayout.isRefreshing()) {
                            ((RefreshListBinding) allUserActivity.getBinding()).refreshLayout.finishRefresh(true);
                        }
                        ((RefreshListBinding) allUserActivity.getBinding()).refreshLayout.finishLoadMore(true);
                        UserListResult userListResult = (UserListResult) resProtocolNew2.data;
                        // A null data payload sets totalCount to 0, which makes the next
                        // onLoadMore finish with no more data.
                        allUserActivity.totalCount = userListResult != null ? userListResult.getTotal() : 0;
                        UserListResult userListResult2 = (UserListResult) resProtocolNew2.data;
                        if (userListResult2 != null) {
                            ArrayList<UserBean> records = userListResult2.getRecords();
                            if (records != null) {
                                allUserActivity.getUserAdapter().addItems(records);
                            }
                        }
                        // pageIndex advances only while rows remain. With totalCount 25 and pages
                        // of 10, the adapter holds 10 after page 1, so pageIndex becomes 2; after
                        // page 3 it holds 25, and pageIndex stays at 3.
                        if (allUserActivity.getUserAdapter().getItemCount() < allUserActivity.totalCount) {
                            allUserActivity.pageIndex++;
                            return;
                        }
                        return;
                    }
                    // Any other code ends refresh and load-more as failed, so the layout's
                    // indicators stop.
                    if (((RefreshListBinding) allUserActivity.getBinding()).refreshLayout.isRefreshing()) {
                        ((RefreshListBinding) allUserActivity.getBinding()).refreshLayout.finishRefresh(false);
                    }
                    ((RefreshListBinding) allUserActivity.getBinding()).refreshLayout.finishLoadMore(false);
                    // The response code is looked up in the shared error message table; a message
                    // found there is passed through StringResolver with the activity before it is
                    // shown.
                    String str = (String) CrcTables.instance.getErrorMessages().get(resProtocolNew2.code);
                    if (str != null && str.length() != 0) {
                        z = false;
                    }
                    if (z) {
                        CancelOkDialog errorDialog = allUserActivity.getActivityHelper();
                        String errorText = allUserActivity.getString(R.string.error_network);
                        // Without a table message, error_network is shown through DialogHelper on
                        // the activity's dialog.
                        DialogHelper.show(new byte[]{}, new byte[]{}, errorText, errorDialog, errorText, null);
                        return;
                    } else {
                        allUserActivity.getActivityHelper().showOkOnly(StringResolver.getResourceString(allUserActivity, str), null);
                        return;
                    }
                }
                CancelOkDialog cancelOkDialog = allUserActivity.getActivityHelper();
                String string = allUserActivity.getString(R.string.tips_reload_msg);
                cancelOkDialog.showOkOnly(string, new AllUserEnterMainFirstAction(allUserActivity));
                return;
            case 5:
                AllUserActivity allUserActivity2 = this.activity;
                ResProtocolNew resProtocolNew3 = (ResProtocolNew) obj;
                allUserActivity2.getPresenter().dismiss();
                int i5 = resProtocolNew3.code;
                // Same 10005 and 20000 split as mode 4, but success calls refreshData instead of
                // reading list data, and the fallback text is refresh_failed.
                if (i5 != 10005) {
                    if (i5 != 20000) {
                        String str2 = (String) CrcTables.instance.getErrorMessages().get(resProtocolNew3.code);
                        if (str2 != null && str2.length() != 0) {
                            z = false;
                        }
                        if (z) {
                            CancelOkDialog errorDialog = allUserActivity2.getActivityHelper();
                            String errorText = allUserActivity2.getString(R.string.refresh_failed);
                            DialogHelper.show(new byte[]{}, new byte[]{}, errorText, errorDialog, errorText, null);
                            return;
                        } else {
                            allUserActivity2.getActivityHelper().showOkOnly(StringResolver.getResourceString(allUserActivity2, str2), null);
                            return;
                        }
                    }
                    allUserActivity2.refreshData();
                    return;
                }
                CancelOkDialog cancelOkDialog2 = allUserActivity2.getActivityHelper();
                String string2 = allUserActivity2.getString(R.string.tips_reload_msg);
                cancelOkDialog2.showOkOnly(string2, new AllUserEnterMainSecondAction(allUserActivity2));
                return;
            default:
                AllUserActivity allUserActivity3 = this.activity;
                ResProtocolNew resProtocolNew4 = (ResProtocolNew) obj;
                allUserActivity3.getPresenter().dismiss();
                // Same handling as mode 5, with delete_failed as the fallback text and the third
                // enter-main action for 10005.
                int i7 = resProtocolNew4.code;
                if (i7 != 10005) {
                    if (i7 != 20000) {
                        String str3 = (String) CrcTables.instance.getErrorMessages().get(resProtocolNew4.code);
                        if (str3 != null && str3.length() != 0) {
                            z = false;
                        }
                        if (z) {
                            CancelOkDialog errorDialog = allUserActivity3.getActivityHelper();
                            String errorText = allUserActivity3.getString(R.string.delete_failed);
                            DialogHelper.show(new byte[]{}, new byte[]{}, errorText, errorDialog, errorText, null);
                            return;
                        } else {
                            allUserActivity3.getActivityHelper().showOkOnly(StringResolver.getResourceString(allUserActivity3, str3), null);
                            return;
                        }
                    }
                    allUserActivity3.refreshData();
                    return;
                }
                CancelOkDialog cancelOkDialog3 = allUserActivity3.getActivityHelper();
                String string3 = allUserActivity3.getString(R.string.tips_reload_msg);
                cancelOkDialog3.showOkOnly(string3, new AllUserEnterMainThirdAction(allUserActivity3));
                return;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        AllUserActivity allUserActivity = this.activity;
        ((RefreshListBinding) allUserActivity.getBinding()).searchInput.setText("");
        ((RefreshListBinding) allUserActivity.getBinding()).searchInput.clearFocus();
        allUserActivity.refreshData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        AllUserActivity allUserActivity = this.activity;
        // Same count-versus-total test as the success path; asking for pageIndex works because
        // that path already advanced it when the last page arrived.
        if (allUserActivity.getUserAdapter().getItemCount() < allUserActivity.totalCount) {
            UserManageViewModel userManageViewModel = allUserActivity.viewModel;
            if (userManageViewModel != null) {
                userManageViewModel.queryUser(allUserActivity.pageIndex, allUserActivity.userRole, StringsKt.trim((CharSequence) String.valueOf(((RefreshListBinding) allUserActivity.getBinding()).searchInput.getText())).toString());
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
        }
        // Once the adapter holds totalCount rows or more, load-more ends with no more data instead
        // of sending a query.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }
}
