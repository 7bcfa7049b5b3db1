/*
 * Fills a four-row dashboard header from four RegisterItem models. Each setter stores its model,
 * registers it in an observer slot and sets that slot's dirty bit. executeBindings then recomputes
 * only the texts whose mask overlaps the pending bits. The title joins the third model's leading
 * value text with a suffix built from the fourth model, but only when the third model's numeric
 * value is exactly 3.0. The second model feeds the unit and hint views, and the first model feeds
 * the subtitle. Bit 0x40, seeded by the constructor, lies in every mask, so the first pass fills
 * every view.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

import app.model.RegisterItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringDecoder;
import app.format.StringFormatter;
import text.TextBuilderHelper;

public class DashboardBinding extends StatusBinding {
  /**
   * Maps nine view ids to slots 6 through 14 of the array filled by mapBindings. The private
   * constructor reads those slots back by index.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.icon_query_settings, 6);
    sViewsWithIds.put(R.id.btn_settings, 7);
    sViewsWithIds.put(R.id.indicator_first_hint, 8);
    sViewsWithIds.put(R.id.indicator_first, 9);
    sViewsWithIds.put(R.id.indicator_second, 10);
    sViewsWithIds.put(R.id.indicator_second_hint, 11);
    sViewsWithIds.put(R.id.indicator_third, 12);
    sViewsWithIds.put(R.id.indicator_third_hint, 13);
    sViewsWithIds.put(R.id.indicator_fourth_hint, 14);
  }

  /**
   * The constructor overwrites this with 0x40 before the first bind.
   */
  public long dirtyFlags = -1L;


  public DashboardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, (Object[]) ViewDataBinding.mapBindings(bindingComponent, root, 15, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object variable, final int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModelFirst((RegisterItem) variable, fieldId);
      case 1 :
        return onChangeModelSecond((RegisterItem) variable, fieldId);
      case 2 :
        return onChangeModelThird((RegisterItem) variable, fieldId);
      case 3 :
        return onChangeModelFourth((RegisterItem) variable, fieldId);
      default :
        return false;
    }
  }

  /**
   * Slot 0 holds the model stored in mModelThird. Field id 0 sets 0x1. Field id 27 sets 0x10,
   * which lies only in the title mask 0x79, so only the title is rebuilt.
   */
  private boolean onChangeModelFirst(RegisterItem ModelFirst, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 27) {
      synchronized (this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeModelSecond(RegisterItem ModelSecond, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeModelThird(RegisterItem ModelThird, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 3 holds the model stored in mModelFourth. Field id 27 sets 0x20, which, like 0x10, only
   * refreshes the title.
   */
  private boolean onChangeModelFourth(RegisterItem ModelFourth, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 27) {
      synchronized (this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setModelFirst(RegisterItem ModelFirst) {
    // Stores into mModelFourth through observer slot 3, whose bit 0x8 is part of the title mask.
    // executeBindings reads the field, so the field name decides which row a model fills.
    updateRegistration(3, ModelFirst);
    this.mModelFourth = ModelFirst;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(58);
    requestRebind();
  }

  @Override
  public void setModelSecond(RegisterItem ModelSecond) {
    // Stores into mModelThird through slot 0 (bit 0x1). That model supplies the numeric value and
    // leading text of the title.
    updateRegistration(0, ModelSecond);
    this.mModelThird = ModelSecond;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(73);
    requestRebind();
  }

  @Override
  public void setModelThird(RegisterItem ModelThird) {
    // Stores into mModelFirst through slot 2 (bit 0x4). That model supplies the subtitle text.
    updateRegistration(2, ModelThird);
    this.mModelFirst = ModelThird;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(77);
    requestRebind();
  }

  @Override
  public void setModelFourth(RegisterItem ModelFourth) {
    // Stores into mModelSecond through slot 1 (bit 0x2). That model supplies the unit and hint
    // texts.
    updateRegistration(1, ModelFourth);
    this.mModelSecond = ModelFourth;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(78);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final RegisterItem modelThird = this.mModelThird;
    final RegisterItem modelSecond = this.mModelSecond;
    final RegisterItem modelFirst = this.mModelFirst;
    final RegisterItem modelFourth = this.mModelFourth;
    // Bits from 0x80 upwards record which side of each conditional expression was taken.
    long titleDirty = dirtyFlags & 0x79L;
    // Starts true so that, unless a non-null text is found, the fallback bit 0x4000 is chosen and
    // the subtitle gets the decoded fallback text.
    boolean firstValueMissing = true;
    String thirdValueText;
    boolean thirdValueEmpty;
    boolean notThree;
    if (titleDirty != 0) {
      Double numericValue;
      if (modelThird != null) {
        numericValue = modelThird.getNumericValue();
        thirdValueText = modelThird.getValueText();
      } else {
        thirdValueText = null;
        numericValue = null;
      }
      // safeUnbox turns a null number into 0.0, so a missing third model or value makes notThree
      // true and drops the fourth-row suffix.
      double unboxedNumericValue = ViewDataBinding.safeUnbox(numericValue);
      thirdValueEmpty = TextUtils.isEmpty(thirdValueText);
      if (titleDirty != 0) {
        if (thirdValueEmpty) {
          dirtyFlags |= 0x100L;
        } else {
          dirtyFlags |= 0x80L;
        }
      }
      notThree = unboxedNumericValue != 3.0;
      if ((dirtyFlags & 0x79L) != 0) {
        dirtyFlags |= notThree ? 0x400L : 0x200L;
      }
    } else {
      notThree = false;
      thirdValueEmpty = false;
      thirdValueText = null;
    }
    // Mask 0x42 is bit 0x2 (the mModelSecond slot) plus the initial seed bit 0x40.
    long secondDirty = dirtyFlags & 0x42L;
    String unitText;
    boolean unitMissing;
    String hintText;
    if (secondDirty != 0) {
      String secondHint;
      if (modelSecond != null) {
        unitText = modelSecond.getValueText();
        secondHint = modelSecond.getHint();
      } else {
        secondHint = null;
        unitText = null;
      }
      unitMissing = unitText == null;
      // The hint gets a decoded prefix, and TextBuilderHelper then builds hintText from that
      // prefixed string. A null hint is appended as the text "null".
      String prefixedHint = StringDecoder.decode(new byte[]{}, new byte[]{}) + secondHint;
      if (secondDirty != 0) {
        dirtyFlags |= unitMissing ? 0x1000L : 0x800L;
      }
      StringBuilder builder = new StringBuilder().append(prefixedHint);
      hintText = TextBuilderHelper.build(new byte[]{118}, new byte[]{}, builder);
    } else {
      hintText = null;
      unitText = null;
      unitMissing = false;
    }
    // Mask 0x44 is bit 0x4 (the mModelFirst slot) plus the seed bit 0x40.
    long firstDirty = dirtyFlags & 0x44L;
    String firstValueText;
    if (firstDirty != 0) {
      if (modelFirst != null) {
        firstValueText = modelFirst.getValueText();
      } else {
        firstValueText = null;
      }
      if (firstValueText != null) {
        firstValueMissing = false;
      }
      if (firstDirty != 0) {
        dirtyFlags |= firstValueMissing ? 0x4000L : 0x2000L;
      }
    } else {
      firstValueText = null;
      firstValueMissing = false;
    }
    // A null unit text from the second model is replaced by a decoded fallback, so unitView never
    // receives null during a pass that covers it.
    if ((dirtyFlags & 0x42L) != 0) {
      if (unitMissing) {
        unitText = StringDecoder.decode(new byte[]{}, new byte[]{});
      }
    } else {
      unitText = null;
    }
    if ((dirtyFlags & 0x44L) != 0) {
      if (firstValueMissing) {
        firstValueText = StringDecoder.decode(new byte[]{}, new byte[]{});
      }
    } else {
      firstValueText = null;
    }
    String thirdValueHead;
    // Bit 0x80 was set only when the title was dirty and the third value text was non-empty. The
    // length check covers split returning an empty array, which happens when the text holds
    // nothing but separators.
    if ((dirtyFlags & 0x80L) != 0) {
      String[] parts;
      if (thirdValueText != null) {
        parts = thirdValueText.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
      } else {
        parts = null;
      }
      if (parts != null && parts.length > 0) {
        thirdValueHead = parts[0];
      } else {
        thirdValueHead = null;
      }
    } else {
      thirdValueHead = null;
    }
    // Bit 0x200 is set only in this same pass, when the title was dirty and the numeric value
    // equalled 3.0. So the fourth model is read only when its text will be used.
    long fourthDirty = dirtyFlags & 0x200L;
    String fourthValueText;
    String fourthHint;
    boolean fourthValueEmpty;
    if (fourthDirty != 0) {
      if (modelFourth != null) {
        fourthValueText = modelFourth.getValueText();
        fourthHint = modelFourth.getHint();
      } else {
        fourthValueText = null;
        fourthHint = null;
      }
      fourthValueEmpty = TextUtils.isEmpty(fourthValueText);
      if (fourthDirty != 0) {
        dirtyFlags |= fourthValueEmpty ? 0x10000L : 0x8000L;
      }
    } else {
      fourthValueEmpty = false;
      fourthValueText = null;
      fourthHint = null;
    }
    long titleBindDirty = dirtyFlags & 0x79L;
    if (titleBindDirty != 0) {
      // An empty third value text swaps the title head for a decoded fallback. Otherwise the split
      // head computed above is kept.
      if (thirdValueEmpty) {
        thirdValueHead = StringDecoder.decode(new byte[]{}, new byte[]{});
      }
    } else {
      thirdValueHead = null;
    }
    String fourthSuffix;
    if ((dirtyFlags & 0x200L) != 0) {
      String fourthValue = fourthValueEmpty ? StringDecoder.decode(new byte[]{}, new byte[]{}) : fourthValueText;
      // The suffix is a resource string followed by the fourth value, or a fallback when that
      // value is empty, then concatenated with the fourth hint through StringFormatter.concat.
      fourthSuffix = StringFormatter.concat(this.titleView.getResources().getString(2131820565) + fourthValue, fourthHint);
    } else {
      fourthSuffix = null;
    }
    // Example: with numeric value 3.0 the title is head plus fourthSuffix. With 2.5 or null, the
    // second argument is "" and the title is the head alone.
    String titleText = titleBindDirty != 0 ? StringFormatter.concat(thirdValueHead, notThree ? "" : fourthSuffix) : null;
    if (titleBindDirty != 0) {
      TextViewBindingAdapter.setText(this.titleView, titleText);
    }
    if ((dirtyFlags & 0x44L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleView, firstValueText);
    }
    if ((dirtyFlags & 0x42L) != 0) {
      // valueView and hintView both receive hintText, while unitView gets the second model's value
      // text or its fallback.
      TextViewBindingAdapter.setText(this.valueView, hintText);
      TextViewBindingAdapter.setText(this.unitView, unitText);
      TextViewBindingAdapter.setText(this.hintView, hintText);
    }
  }

  private DashboardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 4
        ,(AppCompatImageView) bindings[10], (MyAlphaImgButton) bindings[7], (QMUIConstraintLayout) bindings[9], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[13], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[5]);
    ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.valueView.setTag(null);
    this.unitView.setTag(null);
    this.hintView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized (this) {
      // 64 is bit 0x40, which overlaps masks 0x79, 0x42 and 0x44. The first pass therefore sets
      // the title, subtitle, value, unit and hint views.
      dirtyFlags = 64L;
    }
    requestRebind();
  }
}
