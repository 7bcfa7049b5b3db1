/*
 * Binds one parameter row to a TcpRodParamListItem and the TcpParamBean it holds.
 * setTcpRodParamListItem stores the item. executeBindings fills the name, value, unit and input
 * views from the param's display name, name, unit and value text, plus the item's raw new value.
 * The item and its param are observed as local fields 0 and 1, so a whole-object change in either
 * one sets a dirty bit and requests a rebind. Bits 0x1, 0x2 and 0x4 mark changed inputs, and
 * executeBindings adds higher bits to record the results of its emptiness tests.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.TcpParamBean;
import com.zenlelia.powerinsight.bean.TcpRodParamListItem;
import app.ui.ChartBinder;
import app.ui.StringResolver;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TcpParamItemBinding extends ItemTcpRodParamBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Only slots 5 and 6 are found by view id. mapBindings finds slots 0 to 4 through their
        // layout tags, which is why the constructor clears those views' tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296671, 5);
        sViewsWithIds.put(2131296601, 6);
    }

    // dirty flags: 0x1 item, 0x2 item.param, 0x4 invalidate all
    public long mDirtyFlags = -1L;

    public TcpParamItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sViewsWithIds));
    }

    private TcpParamItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super call also passes 2 as the number of observable local fields, one for the item
        // and one for its param.
        super(bindingComponent, root, 2, (AppCompatImageView) bindings[6], (ConstraintLayout) bindings[5],
                (QMUIConstraintLayout) bindings[0], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[3], (AppCompatEditText) bindings[2]);
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        this.inputText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Starting at 0x4 (invalidate all) makes the first pass enter every 0x7 branch even if
            // no item was ever set. With a null item, nameText and unitText become GONE and the
            // title becomes "".
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((TcpRodParamListItem) object, fieldId);
            case 1:
                return onChangeItemParam((TcpParamBean) object, fieldId);
        }
        return false;
    }

    /**
     * Reached when the observed item reports a change. Only field id 0 counts, and it sets bit 0x1
     * so that the next pass rereads everything under the 0x7 mask.
     */
    private boolean onChangeItem(TcpRodParamListItem Item, int fieldId) {
        // field id 0: all properties changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works like onChangeItem but for the param bean, and sets bit 0x2. Both bits lead into the
     * same 0x7 branch, so either change refreshes all five views.
     */
    private boolean onChangeItemParam(TcpParamBean ItemParam, int fieldId) {
        // field id 0: all properties changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setTcpRodParamListItem(@Nullable TcpRodParamListItem Item) {
        // Registers the new item in local slot 0 first, which drops the listener on any previous
        // item, so later changes arrive in onChangeItem.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        // requestRebind schedules executeBindings instead of running it, so several setter calls
        // before the next frame lead to a single pass.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Taking and zeroing the flags under the lock means that a change signalled during this
        // pass sets fresh bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ItemParamName = null;
        java.lang.String ItemParamDspname = null;
        java.lang.String javaLangStringNameCField = null;
        // Reads item once into a local, so the whole pass works on a single item even if the
        // setter runs again meanwhile.
        com.zenlelia.powerinsight.bean.TcpRodParamListItem Item = item;
        boolean itemParamDspnameEmpty = false;
        int tcpParamLvAndroidInvisibleTcpParamLvAndroi = 0;
        com.zenlelia.powerinsight.bean.TcpParamBean ItemParam = null;
        boolean javaLangStringNameCField1Empty = false;
        java.lang.String ItemValueNew = null;
        java.lang.String ItemParamNameStringUtilsGetResourceString = null;
        boolean stringUtilsIsEmptyItemParamName = false;
        java.lang.String ItemParamUnitresname = null;
        byte[] ItemNewValue = null;
        int clParamAndroidInvisibleClParamAndroidVisib = 0;
        // One check on 0x7 covers bits 0x1, 0x2 and 0x4, so any item change, param change or full
        // invalidation recomputes every value.
        if ((dirtyFlags & 0x7L) != 0) {

            if (Item != null) {
                // read item.newValue
                ItemNewValue = Item.getNewValue();
                // read item.param
                ItemParam = Item.getParam();
            }
            // Registering again on each pass keeps local slot 1 watching the current param. If the
            // item now holds a different param, the old one is unregistered, and a null param
            // leaves nothing watched.
            updateRegistration(1, ItemParam);

            if (ItemParam != null) {
                // read item.param.valueNew
                ItemValueNew = ItemParam.getValueNew(getRoot().getContext());
                // read item.param.dspname
                ItemParamDspname = ItemParam.getDspname();
                // read item.param.name
                ItemParamName = ItemParam.getName();
                // read item.param.unitresname
                ItemParamUnitresname = ItemParam.getUnitresname();
            }

            // read TextUtils.isEmpty(item.param.dspname)
            itemParamDspnameEmpty = TextUtils.isEmpty(ItemParamDspname);
            // read TextUtils.isEmpty(item.param.name)
            javaLangStringNameCField1Empty = TextUtils.isEmpty(ItemParamName);
            // read TextUtils.isEmpty(item.param.unitresname)
            stringUtilsIsEmptyItemParamName = TextUtils.isEmpty(ItemParamUnitresname);

            if((dirtyFlags & 0x7l) != 0) {
                if(itemParamDspnameEmpty) {
                    dirtyFlags |= 0x10l;
                }
                else {
                    dirtyFlags |= 0x8l;
                }
            }
            // Bit 0x20 set here means the name is not empty, and it gates the resource lookup
            // below.
            if((dirtyFlags & 0x7l) != 0) {
                if(javaLangStringNameCField1Empty) {
                    dirtyFlags |= 0x40l;
                }
                else {
                    dirtyFlags |= 0x20l;
                }
            }
            if((dirtyFlags & 0x7l) != 0) {
                if(stringUtilsIsEmptyItemParamName) {
                    dirtyFlags |= 0x100l;
                }
                else {
                    dirtyFlags |= 0x80l;
                }
            }

            // read TextUtils.isEmpty(item.param.dspname) ? View.GONE : View.VISIBLE
            clParamAndroidInvisibleClParamAndroidVisib = ((itemParamDspnameEmpty) ? (8) : (0));
            // read TextUtils.isEmpty(item.param.unitresname) ? View.GONE : View.VISIBLE
            tcpParamLvAndroidInvisibleTcpParamLvAndroi = ((stringUtilsIsEmptyItemParamName) ? (8) : (0));
        }
        // With a name that is null or "", bit 0x20 stays clear, so the lookup is skipped and the
        // resolved string stays null.
        if ((dirtyFlags & 0x20L) != 0) {
            // read StringResolver.getResourceString(item.param.name)
            ItemParamNameStringUtilsGetResourceString = StringResolver.getResourceString(getRoot().getContext(), ItemParamName);
        }

        // An empty name gives valueText "" instead of the null left by the skipped lookup. A
        // non-empty name gives whatever StringResolver returned.
        if ((dirtyFlags & 0x7L) != 0) {
            // read TextUtils.isEmpty(item.param.name) ? "" : StringResolver.getResourceString(item.param.name)
            javaLangStringNameCField = ((javaLangStringNameCField1Empty) ? ("") : (ItemParamNameStringUtilsGetResourceString));
        }
        // 8 hides a view and 0 shows it. For example, dspname "" hides nameText, and unitresname
        // null hides unitText.
        if ((dirtyFlags & 0x7l) != 0) {
            TextViewBindingAdapter.setText(this.nameText, ItemParamDspname);
            this.nameText.setVisibility(clParamAndroidInvisibleClParamAndroidVisib);
            TextViewBindingAdapter.setText(this.valueText, javaLangStringNameCField);
            TextViewBindingAdapter.setText(this.unitText, ItemParamUnitresname);
            this.unitText.setVisibility(tcpParamLvAndroidInvisibleTcpParamLvAndroi);
            // The input shows the param's getValueNew text as its hint, or no hint when the param
            // is null.
            this.inputText.setHint(ItemValueNew);
            // Runs after the hint is set, and receives the raw newValue bytes together with the
            // param, either of which is null when the item is null.
            ChartBinder.setTextFromBean(this.inputText, ItemNewValue, ItemParam);
        }
    }
}
