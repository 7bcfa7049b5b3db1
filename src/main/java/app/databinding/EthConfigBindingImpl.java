/*
 * Binds an Ethernet configuration bean to a form with a DHCP/static radio pair, a title and three
 * address fields, in both directions. setEthConfig and property changes from the bean set bits in
 * mDirtyFlags and request a rebind; executeBindings then snapshots the bits, reads only the bean
 * properties whose bits are set and pushes them into the views. The three inverse listeners,
 * attached as text watchers on a full rebind, copy edited text back into the bean. ipInput carries
 * the gateway, maskInput the IP address and gatewayInput the subnet mask.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.zenlelia.powerinsight.bean.EthConfig;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class EthConfigBindingImpl extends EthConfigBinding  {

    /**
     * Only views without binding expressions are listed, taking slots 7 to 11; slots 1 to 6 hold
     * the bound views, which mapBindings finds by their binding tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296903, 7);
        sViewsWithIds.put(2131296668, 8);
        sViewsWithIds.put(2131297153, 9);
        sViewsWithIds.put(2131297247, 10);
        sViewsWithIds.put(2131297145, 11);
    }
    /**
     * Attached to ipInput; when no config is set, the typed text is dropped rather than stored
     * anywhere.
     */
    public androidx.databinding.InverseBindingListener gatewayInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // text of ipInput goes back into ethConfig.gateWay
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(ipInput);
            // localize variables for thread safety
            // ethConfig
            com.zenlelia.powerinsight.bean.EthConfig ethConfig = EthConfigBindingImpl.this.ethConfig;
            // ethConfig != null
            boolean ethConfigJavaLangObjectNull = false;



            ethConfigJavaLangObjectNull = (ethConfig) != (null);
            if (ethConfigJavaLangObjectNull) {




                ethConfig.setGateWay(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Attached to maskInput as its text watcher; same null rule as above.
     */
    public androidx.databinding.InverseBindingListener ipInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // text of maskInput goes back into ethConfig.ipAddress
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(maskInput);
            // localize variables for thread safety
            // ethConfig
            com.zenlelia.powerinsight.bean.EthConfig ethConfig = EthConfigBindingImpl.this.ethConfig;
            // ethConfig != null
            boolean ethConfigJavaLangObjectNull = false;



            ethConfigJavaLangObjectNull = (ethConfig) != (null);
            if (ethConfigJavaLangObjectNull) {




                ethConfig.setIpAddress(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Attached to gatewayInput; same null rule as the other two.
     */
    public androidx.databinding.InverseBindingListener maskInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // text of gatewayInput goes back into ethConfig.subNetMask
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(gatewayInput);
            // localize variables for thread safety
            // ethConfig
            com.zenlelia.powerinsight.bean.EthConfig ethConfig = EthConfigBindingImpl.this.ethConfig;
            // ethConfig != null
            boolean ethConfigJavaLangObjectNull = false;



            ethConfigJavaLangObjectNull = (ethConfig) != (null);
            if (ethConfigJavaLangObjectNull) {




                ethConfig.setSubNetMask(((java.lang.String) callbackArg_0));
            }
        }
    };

    public EthConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the root, six bound views and the five ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sViewsWithIds));
    }
    private EthConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: one observable variable, ethConfig, tracked as local field 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[3]
            , (android.widget.RadioGroup) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Removes the binding tags mapBindings used to find these views, so they carry no leftover
        // tag.
        this.dhcpButton.setTag(null);
        this.staticButton.setTag(null);
        this.titleText.setTag(null);
        this.ipInput.setTag(null);
        this.maskInput.setTag(null);
        this.gatewayInput.setTag(null);
        // Storing the binding on the root lets the library find this instance again from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x20 is the full-rebind bit, which every mask in executeBindings includes, so
                // the first pass sets all views and attaches the watchers.
                mDirtyFlags = 0x20L;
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
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is needed: it is part of every mask, so the next pass
                // rereads every property and reattaches the text watchers.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable; the
        // value is otherwise ignored.
        if (13 == variableId) {
            setEthConfig((com.zenlelia.powerinsight.bean.EthConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEthConfig(com.zenlelia.powerinsight.bean.EthConfig EthConfig) {
        // Registering at local field 0 moves the property-change subscription from any previous
        // config to this one, so later changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, EthConfig);
        this.ethConfig = EthConfig;
        synchronized(this) {
            // Bit 0x1 is in all five property masks, so a new config refreshes every bound view
            // but does not reattach the watchers, whose mask is 0x20 alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells ViewDataBinding a bound value changed and a rebind is needed;
        // anything else yields false.
        switch (localFieldId) {
            case 0 :
                return onChangeEthConfig((EthConfig) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEthConfig(EthConfig ethConfig, int fieldId) {
        // fieldId 0 means the whole bean changed, so it sets the same bit as a new config; each
        // other recognised id sets one property bit, and unknown ids return false without
        // scheduling work.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and zeroing the flags inside the lock means changes arriving while views are
        // being set mark fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // localized boolean for: !(ethConfig.isdhcp)
        boolean EthConfigIsdhcpEthConfigIsdhcpNot = false;
        // ethConfig.ipAddress
        java.lang.String ethConfigIPaddress = null;
        // ethConfig.isdhcp
        boolean ethConfigIsdhcp = false;
        // title text built from ethConfig.ethId
        java.lang.String ethConfigEth = null;
        // ethConfig.gateWay
        java.lang.String ethConfigGateway = null;
        // ethConfig
        com.zenlelia.powerinsight.bean.EthConfig ethConfig = this.ethConfig;
        // ethConfig.subNetMask
        java.lang.String ethConfigSubnetmask = null;

        // 0x3f covers all six defined bits; with none of them set, no bean reads happen and every
        // view update below is skipped.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: a change to only the subnet mask gives dirtyFlags 0x8; 0x8 & 0x29 is
            // nonzero while 0x21, 0x23, 0x31 and 0x25 all give 0, so only gatewayInput's text is
            // read and reset.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (ethConfig != null) {
                        // read ethConfig.subNetMask
                        ethConfigSubnetmask = ethConfig.getSubNetMask();
                    }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                    // ethConfig.ethId, 0 without a config
                    int ethConfigEthId = 0;
                    if (ethConfig != null) {
                        ethConfigEthId = ethConfig.getEthId();
                    }
                    // The title is a formatted string resource with the Ethernet id as its
                    // argument, so a missing config shows id 0.
                    ethConfigEth = titleText.getResources().getString(2131821149, Integer.valueOf(ethConfigEthId));
            }
            if ((dirtyFlags & 0x23L) != 0) {

                    if (ethConfig != null) {
                        // read ethConfig.isdhcp
                        ethConfigIsdhcp = ethConfig.getIsdhcp();
                    }
                if((dirtyFlags & 0x23L) != 0) {
                    if(ethConfigIsdhcp) {
                            dirtyFlags |= 0x80L | 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L | 0x100L;
                    }
                }


                    // read !(ethConfig.isdhcp)
                    EthConfigIsdhcpEthConfigIsdhcpNot = !ethConfigIsdhcp;
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (ethConfig != null) {
                        // read ethConfig.gateWay
                        ethConfigGateway = ethConfig.getGateWay();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (ethConfig != null) {
                        // read ethConfig.ipAddress
                        ethConfigIPaddress = ethConfig.getIpAddress();
                    }
            }
        }
        // DHCP checks dhcpButton, unchecks staticButton and disables all three address fields; static
        // mode reverses each of these.
        if ((dirtyFlags & 0x23L) != 0) {

            // With no config, isdhcp stays false: staticButton is checked and the three fields are
            // enabled and, on a full rebind, emptied.
            CompoundButtonBindingAdapter.setChecked(this.dhcpButton, ethConfigIsdhcp);
            CompoundButtonBindingAdapter.setChecked(this.staticButton, EthConfigIsdhcpEthConfigIsdhcpNot);
            this.ipInput.setEnabled(EthConfigIsdhcpEthConfigIsdhcpNot);
            this.maskInput.setEnabled(EthConfigIsdhcpEthConfigIsdhcpNot);
            this.gatewayInput.setEnabled(EthConfigIsdhcpEthConfigIsdhcpNot);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, ethConfigEth);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // ipInput receives the gateway value, matching its watcher below that writes back to
            // gateWay.
            TextViewBindingAdapter.setText(this.ipInput, ethConfigGateway);
        }
        // Watchers are attached only on a full rebind. They read ethConfig when the text changes,
        // so they follow whichever config is current.
        if ((dirtyFlags & 0x20L) != 0) {

            // Only the inverse listener is given and it runs on any text change, so later setText
            // calls that change one of these fields also copy the value back into the bean.
            TextViewBindingAdapter.setTextWatcher(this.ipInput, null, null, null, gatewayInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.maskInput, null, null, null, ipInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.gatewayInput, null, null, null, maskInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.maskInput, ethConfigIPaddress);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.gatewayInput, ethConfigSubnetmask);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1: ethConfig
        0x2: ethConfig.isdhcp
        0x4: ethConfig.ipAddress
        0x8: ethConfig.subNetMask
        0x10: ethConfig.gateWay
        0x20: full rebind
    */
}
