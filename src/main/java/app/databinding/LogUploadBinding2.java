/*
 * Shows the fields of one LogUploadBean in eight text views of an upload-log row. The constructor
 * maps the layout into a 21-slot view array, passes the views to the parent, tags the root with
 * this binding and invalidates. setLogUpload stores the bean, sets dirty bit 0x1 and requests a
 * rebind. executeBindings takes and clears the bits under the object lock, reads every field from
 * the bean in one pass, and writes all eight texts together whenever bit 0x1 or the invalidate bit
 * 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.zenlelia.powerinsight.bean.LogUploadBean;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class LogUploadBinding2 extends LogUploadBinding {

    /**
     * The 12 entries give the array indexes 9 to 20; indexes 0 to 8 are not listed in this table.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297151, 9);
        sViewsWithIds.put(2131297250, 10);
        sViewsWithIds.put(2131297277, 11);
        sViewsWithIds.put(2131297140, 12);
        sViewsWithIds.put(2131297171, 13);
        sViewsWithIds.put(2131297218, 14);
        sViewsWithIds.put(2131297240, 15);
        sViewsWithIds.put(2131297239, 16);
        sViewsWithIds.put(2131297125, 17);
        sViewsWithIds.put(2131297126, 18);
        sViewsWithIds.put(2131297226, 19);
        sViewsWithIds.put(2131297216, 20);
    }

    public LogUploadBinding2(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sViewsWithIds));
    }

    /**
     * Casts are by index and must follow the parent constructor's parameter order, so a view moved
     * in the layout must be updated in both places or the cast fails.
     */
    private LogUploadBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                );
        // The eight text views and the root layout have their tags cleared before the root is
        // tagged with this binding under R.id.dataBinding.
        this.logDeviceText.setTag(null);
        this.logLevelText.setTag(null);
        this.logMessageText.setTag(null);
        this.logRemarkText.setTag(null);
        this.logTagText.setTag(null);
        this.logUploadStateText.setTag(null);
        this.logUserText.setTag(null);
        this.logVersionText.setTag(null);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops every other bit, including the all-ones start
                // value, and leaves only the invalidate bit, which executeBindings treats like a
                // new bean.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 13 is accepted, and any other id returns false. The value is cast to
        // LogUploadBean, so null is allowed; the next pass then shows a result of 0.
        if (13 == variableId) {
            setLogUpload((LogUploadBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLogUpload(LogUploadBean LogUpload) {
        this.logUpload = LogUpload;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation. Edits made inside a bean after it is set reach
        // the views only when setLogUpload or invalidateAll is called again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing in one locked step keeps a setter call made during the pass for
            // the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        java.lang.String logUploadIdString = null;
        java.lang.Long logUploadId = null;
        int logUploadResult = 0;
        java.lang.String logUploadResultString = null;
        java.lang.String logUploadRespData = null;
        // The bean is read once into a local so every view in this pass comes from the same object
        // even if setLogUpload runs meanwhile.
        LogUploadBean logUpload = this.logUpload;
        java.lang.String logUploadFunctionId = null;
        java.lang.String logUploadLoginName = null;
        java.lang.String logUploadType = null;
        java.lang.String logUploadReqData = null;
        java.lang.String logUploadSysType = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // When the bean is null every getter is skipped: the strings stay null, result
                // stays 0 and id stays null.
                if (logUpload != null) {
                    // read logUpload.respData
                    logUploadRespData = logUpload.getRespData();
                    // read logUpload.result
                    logUploadResult = logUpload.getResult();
                    // read logUpload.reqData
                    logUploadReqData = logUpload.getReqData();
                    // read logUpload.functionId
                    logUploadFunctionId = logUpload.getFunctionId();
                    // read logUpload.loginName
                    logUploadLoginName = logUpload.getLoginName();
                    // read logUpload.sysType
                    logUploadSysType = logUpload.getSysType();
                    // read logUpload.id
                    logUploadId = logUpload.getId();
                    // read logUpload.type
                    logUploadType = logUpload.getType();
                }

                // The int result and the Long id are turned into text by string concatenation; for
                // example a result of 3 becomes "3", and a null bean gives "0".
                logUploadResultString = "" + logUploadResult;
                logUploadIdString = "" + logUploadId;
        }
        // logDeviceText shows result, logLevelText id, logMessageText type, logRemarkText
        // loginName, logTagText sysType, logUploadStateText functionId, logUserText respData and
        // logVersionText reqData.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.logDeviceText, logUploadResultString);
            TextViewBindingAdapter.setText(this.logLevelText, logUploadIdString);
            TextViewBindingAdapter.setText(this.logMessageText, logUploadType);
            TextViewBindingAdapter.setText(this.logRemarkText, logUploadLoginName);
            TextViewBindingAdapter.setText(this.logTagText, logUploadSysType);
            TextViewBindingAdapter.setText(this.logUploadStateText, logUploadFunctionId);
            TextViewBindingAdapter.setText(this.logUserText, logUploadRespData);
            TextViewBindingAdapter.setText(this.logVersionText, logUploadReqData);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): logUpload
        flag 1 (0x2L): null
    flag mapping end*/
}
