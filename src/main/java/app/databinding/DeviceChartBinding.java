/*
 * Binds up to eight DeviceParamListItem values, each holding a nested RegisterItem, to eight edit
 * fields of a chart screen; the other views are only looked up and handed to DeviceParamBinding2.
 * Each setter stores an item, watches it, sets its dirty bit and asks for a rebind. onFieldChange
 * sends a change on a watched item or its RegisterItem to a handler that sets the bit for that
 * observer slot. executeBindings takes and clears the bits, reads each dirty item's value,
 * RegisterItem and description, watches the RegisterItem again, and writes the hint and value of
 * the matching field through ChartBinder. All of these share mDirtyFlags and guard it by
 * synchronizing on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.github.mikephil.charting.charts.LineChart;
import com.zenlelia.powerinsight.bean.DeviceParamListItem;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;
import com.zenlelia.powerinsight.widget.OWLoadingView;

import app.model.RegisterItem;
import app.ui.ChartBinder;

public class DeviceChartBinding extends DeviceParamBinding2  {

    /**
     * Maps each view id to its slot in the array filled by mapBindings, for slots 9 to 32. Slots 0
     * to 8 are absent here, and the constructor clears their tags once they are placed.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    static {
        VIEW_ID_INDEX.put(2131296702, 9);
        VIEW_ID_INDEX.put(2131296615, 10);
        VIEW_ID_INDEX.put(2131297262, 11);
        VIEW_ID_INDEX.put(2131296682, 12);
        VIEW_ID_INDEX.put(2131297339, 13);
        VIEW_ID_INDEX.put(2131297340, 14);
        VIEW_ID_INDEX.put(2131297329, 15);
        VIEW_ID_INDEX.put(2131296637, 16);
        VIEW_ID_INDEX.put(2131297341, 17);
        VIEW_ID_INDEX.put(2131297342, 18);
        VIEW_ID_INDEX.put(2131297331, 19);
        VIEW_ID_INDEX.put(2131296639, 20);
        VIEW_ID_INDEX.put(2131297343, 21);
        VIEW_ID_INDEX.put(2131297344, 22);
        VIEW_ID_INDEX.put(2131297333, 23);
        VIEW_ID_INDEX.put(2131296641, 24);
        VIEW_ID_INDEX.put(2131297345, 25);
        VIEW_ID_INDEX.put(2131297346, 26);
        VIEW_ID_INDEX.put(2131297335, 27);
        VIEW_ID_INDEX.put(2131296643, 28);
        VIEW_ID_INDEX.put(2131296377, 29);
        VIEW_ID_INDEX.put(2131296541, 30);
        VIEW_ID_INDEX.put(2131296401, 31);
        VIEW_ID_INDEX.put(2131296734, 32);
    }

  public DeviceChartBinding(DataBindingComponent bindingComponent, View root) {
    // The slot count 33 covers indices 0 to 32; 32 is the highest slot in VIEW_ID_INDEX, so adding
    // a view with a higher slot needs this count raised as well.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, VIEW_ID_INDEX));
  }

  // The views are looked up once and handed to the base class.
  private DeviceChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The third argument, 16, is the number of observer slots, one for each local field id 0 to 15
    // handled in onFieldChange. Each later argument casts one slot to the type its position
    // expects, so a slot number changed in VIEW_ID_INDEX must be changed here too.
    super(
        bindingComponent,
        root,
        16,
        (MyRoundButton) bindings[29],
        (LineChart) bindings[31],
        (Group) bindings[30],
        (MyAlphaImgButton) bindings[10],
        (AppCompatTextView) bindings[16],
        (AppCompatEditText) bindings[2],
        (AppCompatTextView) bindings[20],
        (AppCompatEditText) bindings[4],
        (AppCompatTextView) bindings[24],
        (AppCompatEditText) bindings[6],
        (AppCompatTextView) bindings[28],
        (AppCompatEditText) bindings[8],
        (ConstraintLayout) bindings[12],
        (ConstraintLayout) bindings[9],
        (OWLoadingView) bindings[32],
        (AppCompatTextView) bindings[11],
        (AppCompatTextView) bindings[15],
        (AppCompatEditText) bindings[1],
        (AppCompatTextView) bindings[19],
        (AppCompatEditText) bindings[3],
        (AppCompatTextView) bindings[23],
        (AppCompatEditText) bindings[5],
        (AppCompatTextView) bindings[27],
        (AppCompatEditText) bindings[7],
        (AppCompatTextView) bindings[13],
        (AppCompatTextView) bindings[14],
        (AppCompatTextView) bindings[17],
        (AppCompatTextView) bindings[18],
        (AppCompatTextView) bindings[21],
        (AppCompatTextView) bindings[22],
        (AppCompatTextView) bindings[25],
        (AppCompatTextView) bindings[26]);

    // views
    this.inputFirst.setTag(null);
    this.inputSecond.setTag(null);
    this.inputThird.setTag(null);
    this.inputFourth.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.inputFifth.setTag(null);
    this.inputSixth.setTag(null);
    this.inputSeventh.setTag(null);
    this.inputEighth.setTag(null);
    // Storing the binding under R.id.dataBinding on the root lets the library find this binding
    // again from that view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Only bit 17 is set, but every mask in executeBindings includes 0x20000, so the first
        // pass reads and writes all eight fields even if no setter has run.
        mDirtyFlags = 0x20000L;
    }
    // This schedules executeBindings instead of running it here; until that pass clears the bits,
    // hasPendingBindings reports true.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, whether it comes from a setter, an observed change or the
        // full-rebind bit; only executeBindings sets the word back to zero.
        if (mDirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration. Slots 0 to 15 mix the eight items with
    // their eight RegisterItems: for example, slot 1 is the second item and slot 14 is its
    // RegisterItem. Each handler sets bit 1 << slot, and an id outside 0 to 15 returns false.
    switch (localFieldId) {
      case 0: {
        return onChangeParamFirstParam((RegisterItem) object, fieldId);
      }
      case 1: {
        return onChangeParamSecond((DeviceParamListItem) object, fieldId);
      }
      case 2: {
        return onChangeParamSeventhParam((RegisterItem) object, fieldId);
      }
      case 3: {
        return onChangeParamSeventh((DeviceParamListItem) object, fieldId);
      }
      case 4: {
        return onChangeParamEighth((DeviceParamListItem) object, fieldId);
      }
      case 5: {
        return onChangeParamThirdParam((RegisterItem) object, fieldId);
      }
      case 6: {
        return onChangeParamThird((DeviceParamListItem) object, fieldId);
      }
      case 7: {
        return onChangeParamFourth((DeviceParamListItem) object, fieldId);
      }
      case 8: {
        return onChangeParamFourthParam((RegisterItem) object, fieldId);
      }
      case 9: {
        return onChangeParamSixthParam((RegisterItem) object, fieldId);
      }
      case 10: {
        return onChangeParamFifth((DeviceParamListItem) object, fieldId);
      }
      case 11: {
        return onChangeParamFirst((DeviceParamListItem) object, fieldId);
      }
      case 12: {
        return onChangeParamEighthParam((RegisterItem) object, fieldId);
      }
      case 13: {
        return onChangeParamSixth((DeviceParamListItem) object, fieldId);
      }
      case 14: {
        return onChangeParamSecondParam((RegisterItem) object, fieldId);
      }
      case 15: {
        return onChangeParamFifthParam((RegisterItem) object, fieldId);
      }
    }
    return false;
  }
  /**
   * Each handler marks its slot dirty only when fieldId is 0, and returns true to report that the
   * binding must run again; any other fieldId returns false and leaves mDirtyFlags as it was.
   */
  private boolean onChangeParamFirstParam(RegisterItem paramFirstParam, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 1, the second item, maps to bit 0x2. That bit sits in the 0x24002 mask beside bit 0x4000
   * for the item's RegisterItem, so a change to either object refreshes the same field.
   */
  private boolean onChangeParamSecond(DeviceParamListItem paramSecond, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeParamSeventhParam(RegisterItem paramSeventhParam, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeParamSeventh(DeviceParamListItem paramSeventh, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeParamEighth(DeviceParamListItem paramEighth, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeParamThirdParam(RegisterItem paramThirdParam, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeParamThird(DeviceParamListItem paramThird, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeParamFourth(DeviceParamListItem paramFourth, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeParamFourthParam(RegisterItem paramFourthParam, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeParamSixthParam(RegisterItem paramSixthParam, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeParamFifth(DeviceParamListItem paramFifth, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeParamFirst(DeviceParamListItem paramFirst, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeParamEighthParam(RegisterItem paramEighthParam, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeParamSixth(DeviceParamListItem paramSixth, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeParamSecondParam(RegisterItem paramSecondParam, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x4000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeParamFifthParam(RegisterItem paramFifthParam, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x8000L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The bits are copied and cleared under the lock, so a change that arrives while the views are
    // being written sets a fresh bit and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DeviceParamListItem paramSecond = mParamSecond ;
    DeviceParamListItem paramSeventh = mParamSeventh ;
    DeviceParamListItem paramEighth = mParamEighth ;
    DeviceParamListItem paramThird = mParamThird ;
    DeviceParamListItem paramFourth = mParamFourth ;
    DeviceParamListItem paramFifth = mParamFifth ;
    DeviceParamListItem paramFirst = mParamFirst ;
    DeviceParamListItem paramSixth = mParamSixth ;

    // All results start as null. If an item is null, its value, RegisterItem and description stay
    // null, and its field is written with a null hint and null arguments to ChartBinder.
    short[] paramSecondNewValue = null;
    RegisterItem paramSecondParam = null;
    java.lang.String paramSecondParamDescription = null;
    short[] paramSeventhNewValue = null;
    RegisterItem paramSeventhParam = null;
    java.lang.String paramSeventhParamDescription = null;
    short[] paramEighthNewValue = null;
    RegisterItem paramEighthParam = null;
    java.lang.String paramEighthParamDescription = null;
    short[] paramThirdNewValue = null;
    RegisterItem paramThirdParam = null;
    java.lang.String paramThirdParamDescription = null;
    short[] paramFourthNewValue = null;
    RegisterItem paramFourthParam = null;
    java.lang.String paramFourthParamDescription = null;
    short[] paramFifthNewValue = null;
    RegisterItem paramFifthParam = null;
    java.lang.String paramFifthParamDescription = null;
    short[] paramFirstNewValue = null;
    RegisterItem paramFirstParam = null;
    java.lang.String paramFirstParamDescription = null;
    short[] paramSixthNewValue = null;
    RegisterItem paramSixthParam = null;
    java.lang.String paramSixthParamDescription = null;

    // 0x24002 is bit 1 (the second item), bit 14 (its RegisterItem) and bit 17 (full rebind), so
    // this block runs on the first pass or after either object changes. The other blocks pair
    // their bits the same way.
    if ((dirtyFlags & 0x24002L) != 0) {
        if (paramSecond != null) {
            // read paramSecond.newValue
            paramSecondNewValue = paramSecond.getNewValue();
            // read paramSecond.param
            paramSecondParam = paramSecond.getParam();
        }
        // Registering slot 14 again on each pass tracks whichever RegisterItem the item returns
        // now. If getParam gives a different object, changes to the old one stop marking this
        // binding and changes to the new one start.
        updateRegistration(14, paramSecondParam);

        if (paramSecondParam != null) {
            // read paramSecond.param.description
            paramSecondParamDescription = paramSecondParam.getDescription();
        }
    }
    // 0x2000c is bit 3 for the seventh item plus bit 2 for its RegisterItem.
    if ((dirtyFlags & 0x2000cL) != 0) {
        if (paramSeventh != null) {
            // read paramSeventh.param
            paramSeventhParam = paramSeventh.getParam();
            // read paramSeventh.newValue
            paramSeventhNewValue = paramSeventh.getNewValue();
        }
        updateRegistration(2, paramSeventhParam);

        if (paramSeventhParam != null) {
            // read paramSeventh.param.description
            paramSeventhParamDescription = paramSeventhParam.getDescription();
        }
    }
    // 0x21010 is bit 4 for the eighth item plus bit 12 for its RegisterItem.
    if ((dirtyFlags & 0x21010L) != 0) {
        if (paramEighth != null) {
            // read paramEighth.param
            paramEighthParam = paramEighth.getParam();
            // read paramEighth.newValue
            paramEighthNewValue = paramEighth.getNewValue();
        }
        updateRegistration(12, paramEighthParam);

        if (paramEighthParam != null) {
            // read paramEighth.param.description
            paramEighthParamDescription = paramEighthParam.getDescription();
        }
    }
    // 0x20060 is bit 6 for the third item plus bit 5 for its RegisterItem.
    if ((dirtyFlags & 0x20060L) != 0) {
        if (paramThird != null) {
            // read paramThird.param
            paramThirdParam = paramThird.getParam();
            // read paramThird.newValue
            paramThirdNewValue = paramThird.getNewValue();
        }
        updateRegistration(5, paramThirdParam);

        if (paramThirdParam != null) {
            // read paramThird.param.description
            paramThirdParamDescription = paramThirdParam.getDescription();
        }
    }
    // 0x20180 is bit 7 for the fourth item plus bit 8 for its RegisterItem.
    if ((dirtyFlags & 0x20180L) != 0) {
        if (paramFourth != null) {
            // read paramFourth.newValue
            paramFourthNewValue = paramFourth.getNewValue();
            // read paramFourth.param
            paramFourthParam = paramFourth.getParam();
        }
        updateRegistration(8, paramFourthParam);

        if (paramFourthParam != null) {
            // read paramFourth.param.description
            paramFourthParamDescription = paramFourthParam.getDescription();
        }
    }
    // 0x28400 is bit 10 for the fifth item plus bit 15 for its RegisterItem.
    if ((dirtyFlags & 0x28400L) != 0) {
        if (paramFifth != null) {
            // read paramFifth.newValue
            paramFifthNewValue = paramFifth.getNewValue();
            // read paramFifth.param
            paramFifthParam = paramFifth.getParam();
        }
        updateRegistration(15, paramFifthParam);

        if (paramFifthParam != null) {
            // read paramFifth.param.description
            paramFifthParamDescription = paramFifthParam.getDescription();
        }
    }
    // 0x20801 is bit 11 for the first item plus bit 0 for its RegisterItem.
    if ((dirtyFlags & 0x20801L) != 0) {
        if (paramFirst != null) {
            // read paramFirst.param
            paramFirstParam = paramFirst.getParam();
            // read paramFirst.newValue
            paramFirstNewValue = paramFirst.getNewValue();
        }
        updateRegistration(0, paramFirstParam);

        if (paramFirstParam != null) {
            // read paramFirst.param.description
            paramFirstParamDescription = paramFirstParam.getDescription();
        }
    }
    // 0x22200 is bit 13 for the sixth item plus bit 9 for its RegisterItem.
    if ((dirtyFlags & 0x22200L) != 0) {
        if (paramSixth != null) {
            // read paramSixth.newValue
            paramSixthNewValue = paramSixth.getNewValue();
            // read paramSixth.param
            paramSixthParam = paramSixth.getParam();
        }
        updateRegistration(9, paramSixthParam);

        if (paramSixthParam != null) {
            // read paramSixth.param.description
            paramSixthParamDescription = paramSixthParam.getDescription();
        }
    }

    // The fields are not filled in item order. inputFirst shows the fifth item, inputSecond the
    // eighth, inputThird the sixth, inputFourth the seventh, inputFifth the second, inputSixth the
    // first, inputSeventh the fourth and inputEighth the third. Each write uses the same mask as
    // the block that read its item.
    if ((dirtyFlags & 0x28400L) != 0) {
        this.inputFirst.setHint(paramFifthParamDescription);
        // The hint is set first, and then the new value and its RegisterItem from the same read go
        // to ChartBinder together.
        ChartBinder.setEditTextValue(this.inputFirst, paramFifthNewValue, paramFifthParam);
    }
    if ((dirtyFlags & 0x21010L) != 0) {
        this.inputSecond.setHint(paramEighthParamDescription);
        ChartBinder.setEditTextValue(this.inputSecond, paramEighthNewValue, paramEighthParam);
    }
    if ((dirtyFlags & 0x22200L) != 0) {
        this.inputThird.setHint(paramSixthParamDescription);
        ChartBinder.setEditTextValue(this.inputThird, paramSixthNewValue, paramSixthParam);
    }
    if ((dirtyFlags & 0x2000cL) != 0) {
        this.inputFourth.setHint(paramSeventhParamDescription);
        ChartBinder.setEditTextValue(this.inputFourth, paramSeventhNewValue, paramSeventhParam);
    }
    if ((dirtyFlags & 0x24002L) != 0) {
        this.inputFifth.setHint(paramSecondParamDescription);
        ChartBinder.setEditTextValue(this.inputFifth, paramSecondNewValue, paramSecondParam);
    }
    if ((dirtyFlags & 0x20801L) != 0) {
        this.inputSixth.setHint(paramFirstParamDescription);
        ChartBinder.setEditTextValue(this.inputSixth, paramFirstNewValue, paramFirstParam);
    }
    if ((dirtyFlags & 0x20180L) != 0) {
        this.inputSeventh.setHint(paramFourthParamDescription);
        ChartBinder.setEditTextValue(this.inputSeventh, paramFourthNewValue, paramFourthParam);
    }
    if ((dirtyFlags & 0x20060L) != 0) {
        this.inputEighth.setHint(paramThirdParamDescription);
        ChartBinder.setEditTextValue(this.inputEighth, paramThirdNewValue, paramThirdParam);
    }
  }

  @Override
  public void setParamFifth(DeviceParamListItem paramFifth) {
    // Every setter follows the same order: swap the observer in its slot, store the item, set its
    // bit under the lock, notify the property id, and request a rebind. The slot and bit must
    // agree with onFieldChange, for example slot 10 and 0x400 here.
    updateRegistration(10, paramFifth);
    this.mParamFifth = paramFifth;
    synchronized(this) {
        // Only the item's bit is set here. Because 0x28400 includes 0x400, the fifth block still
        // reads the new RegisterItem again and moves slot 15 onto it.
        mDirtyFlags |= 0x400L;
    }
    // The property id is separate from the observer slot; the eight setters pass ids 1 to 8.
    notifyPropertyChanged(1);
    requestRebind();
  }

  @Override
  public void setParamEighth(DeviceParamListItem paramEighth) {
    // Slot 4 and bit 0x10 pair with case 4 in onFieldChange and with the 0x21010 mask that fills
    // inputSecond.
    updateRegistration(4, paramEighth);
    this.mParamEighth = paramEighth;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public void setParamSixth(DeviceParamListItem paramSixth) {
    updateRegistration(13, paramSixth);
    this.mParamSixth = paramSixth;
    synchronized(this) {
        mDirtyFlags |= 0x2000L;
    }
    notifyPropertyChanged(3);
    requestRebind();
  }

  @Override
  public void setParamSeventh(DeviceParamListItem paramSeventh) {
    updateRegistration(3, paramSeventh);
    this.mParamSeventh = paramSeventh;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(4);
    requestRebind();
  }

  /**
   * executeBindings never reads mPosition, so storing it sets no bit and requests no rebind.
   */
  @Override
  public void setPosition(Integer index) {
    this.mPosition = index;
  }

  @Override
  public void setParamSecond(DeviceParamListItem paramSecond) {
    // Slot 1 and bit 0x2 feed the 0x24002 mask, which fills inputFifth.
    updateRegistration(1, paramSecond);
    this.mParamSecond = paramSecond;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    requestRebind();
  }

  @Override
  public void setParamFirst(DeviceParamListItem paramFirst) {
    // Slot 11 and bit 0x800 feed the 0x20801 mask, which fills inputSixth.
    updateRegistration(11, paramFirst);
    this.mParamFirst = paramFirst;
    synchronized(this) {
        mDirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }

  @Override
  public void setParamFourth(DeviceParamListItem paramFourth) {
    updateRegistration(7, paramFourth);
    this.mParamFourth = paramFourth;
    synchronized(this) {
        mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }

  @Override
  public void setParamThird(DeviceParamListItem paramThird) {
    updateRegistration(6, paramThird);
    this.mParamThird = paramThird;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(8);
    requestRebind();
  }

  // dirty flags: one bit per observed field, bit 17 asks for a full rebind
  public long mDirtyFlags = 0xffffffffffffffffL;
}
