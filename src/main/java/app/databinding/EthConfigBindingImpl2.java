/*
 * Binds an EthConfig to five text views and refreshes only the views whose source changed.
 * setEthConfig registers the config in observation slot 0, sets bit 0x1 and requests a rebind, and
 * onFieldChange turns each property notice into its own bit. executeBindings takes and clears the
 * bits, calls only the getters those bits need and writes only the matching views. Every mask
 * there includes 0x1 and 0x20, so a new config or the first pass rewrites all five views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.zenlelia.powerinsight.bean.EthConfig;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class EthConfigBindingImpl2 extends EthConfigBinding2 {
  /**
   * These views have no bound expressions; they are found by id and placed in slots 6 to 9 of the
   * ten-slot bindings array.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297108, 6);
    sViewsWithIds.put(2131297153, 7);
    sViewsWithIds.put(2131297247, 8);
    sViewsWithIds.put(2131297145, 9);
  }

  public EthConfigBindingImpl2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sViewsWithIds));
  }
  /**
   * The 1 is the count of observed objects, matching the single slot 0 that setEthConfig
   * registers.
   */
  private EthConfigBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    this.thirdText.setTag(null);
    this.fourthText.setTag(null);
    this.fifthText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Replaces the all-ones starting value with 0x20 alone, so the first pass writes every view
    // even when no config has been set.
    synchronized(this) {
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeEthConfig2((EthConfig) object, fieldId);
    }
    return false;
  }
  // each observed property id of the config marks its own dirty bit
  private boolean onChangeEthConfig2(EthConfig EthConfig2, int fieldId) {
    // Example: id 33 sets 0x4, and 0x4 & 0x25 is nonzero while 0x4 & 0x21 is zero, so the next
    // pass rewrites only secondText. Id 0 sets 0x1, which is in every mask, so all views refresh.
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
  public void setEthConfig(EthConfig EthConfig2) {
    // Registering first moves listening from the old config to the new one; a null config ends the
    // registration and leaves the views at their defaults.
    updateRegistration(0, EthConfig2);
    this.mEthConfig2 = EthConfig2;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    boolean ethConfig2Isdhcp = false;
    int ethConfig2EthId = 0;
    String ethId = null;
    String ethConfig2IsdhcpJavaLangStringValueOfEthConfig2Isdhcp = null;
    String ethConfig2GateWay = null;
    String ethConfig2SubNetMask = null;
    String ethConfig2IpAddress = null;
    // Copying and clearing the flags under one lock means a notice that arrives while the views
    // are being written sets a fresh bit for a later pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EthConfig ethConfig2 = mEthConfig2;

    if ((dirtyFlags & 0x3fL) != 0) {
        if ((dirtyFlags & 0x23L) != 0) {
          if (ethConfig2 != null) {
            ethConfig2Isdhcp = ethConfig2.getIsdhcp();
          }
          // With a null config the boolean stays false, so the text shown is "false".
          ethConfig2IsdhcpJavaLangStringValueOfEthConfig2Isdhcp = String.valueOf(ethConfig2Isdhcp);
        }
        if ((dirtyFlags & 0x21L) != 0) {
          if (ethConfig2 != null) {
            ethConfig2EthId = ethConfig2.getEthId();
          }
          // A null config formats the id as 0. Mask 0x21 has no property bit, so only a new config
          // or the first pass refreshes this text.
          ethId = this.firstText.getResources().getString(2131821149, Integer.valueOf(ethConfig2EthId));
        }
        if ((dirtyFlags & 0x31L) != 0) {
          if (ethConfig2 != null) {
            ethConfig2GateWay = ethConfig2.getGateWay();
          }
        }
        if ((dirtyFlags & 0x29L) != 0) {
          if (ethConfig2 != null) {
            ethConfig2SubNetMask = ethConfig2.getSubNetMask();
          }
        }
        if ((dirtyFlags & 0x25L) != 0) {
          if (ethConfig2 != null) {
            ethConfig2IpAddress = ethConfig2.getIpAddress();
          }
        }
    }
    // Each view is written under the same mask as its read above, so it never receives a value
    // that was not read in this pass.
    if ((dirtyFlags & 0x21L) != 0) {
      TextViewBindingAdapter.setText(this.firstText, ethId);
    }
    if ((dirtyFlags & 0x25L) != 0) {
      TextViewBindingAdapter.setText(this.secondText, ethConfig2IpAddress);
    }
    if ((dirtyFlags & 0x29L) != 0) {
      TextViewBindingAdapter.setText(this.thirdText, ethConfig2SubNetMask);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      TextViewBindingAdapter.setText(this.fifthText, ethConfig2GateWay);
    }
    if ((dirtyFlags & 0x23L) != 0) {
      TextViewBindingAdapter.setText(this.fourthText, ethConfig2IsdhcpJavaLangStringValueOfEthConfig2Isdhcp);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
