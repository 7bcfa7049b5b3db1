/*
 * Binds five RegisterItem variables to the text views, progress bars and visibilities of a detail
 * screen layout. Setters and onFieldChange record what changed as bits in dirtyFlags, and
 * requestRebind schedules executeBindings(). That pass takes and clears the bits under the lock,
 * computes values only for the dirty groups, and writes only the views whose mask is hit. Header
 * and extra items whose numeric value is 43605 show their progress bar and hide their hint view. A
 * detail item with empty value text, or with a numeric value that truncates to 0, hides its
 * progress bar and text. Views come from the array built by mapBindings, whose slots must match
 * the casts passed to the superclass constructor.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.format.StringFormatter;
import strings.StringDecoder;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.model.RegisterItem;

import com.zenlelia.powerinsight.widget.DrawableRightTextView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;
import com.zenlelia.powerinsight.widget.RecyclerForScrollView;

public class DetailScreenBinding extends ActivityBasisSetBinding {

    /**
     * Ids fill slots 11 to 27 of the bindings array, and slots 0 to 10 have no id here. The 28
     * passed to mapBindings must stay one above the highest slot.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296702, 11);
        sViewsWithIds.put(2131296615, 12);
        sViewsWithIds.put(2131297233, 13);
        sViewsWithIds.put(2131297262, 14);
        sViewsWithIds.put(2131297074, 15);
        sViewsWithIds.put(2131297222, 16);
        sViewsWithIds.put(2131296925, 17);
        sViewsWithIds.put(2131296888, 18);
        sViewsWithIds.put(2131296674, 19);
        sViewsWithIds.put(2131296386, 20);
        sViewsWithIds.put(2131296356, 21);
        sViewsWithIds.put(2131296456, 22);
        sViewsWithIds.put(2131296360, 23);
        sViewsWithIds.put(2131296675, 24);
        sViewsWithIds.put(2131296380, 25);
        sViewsWithIds.put(2131296353, 26);
        sViewsWithIds.put(2131296458, 27);
    }

    /**
     * Starting at -1 sets every bit, so the binding counts as pending until the constructor
     * replaces the value with 0x100. Bits 0x1 to 0x10 mark whole-item changes of the five
     * variables. Bits 0x20, 0x40 and 0x80 mark property 27 changes of detail, header and extra.
     * Higher bits record which branch executeBindings() took.
     */
    public long dirtyFlags = -1L;


    public DetailScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 28-slot array from the root view, putting each view found in
        // sViewsWithIds at its mapped slot, and the private constructor then casts the slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sViewsWithIds));
    }

    /**
     * Each cast index must name the slot that holds a view of that type; a wrong index throws
     * ClassCastException or binds the wrong view.
     */
    private DetailScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of RegisterItem variables. Their local ids 0 to 4 must match the ids
        // the setters pass to updateRegistration and the cases in onFieldChange.
        super(bindingComponent, root, 5, (Barrier) bindings[26], (Barrier) bindings[21], (Barrier) bindings[23], (MyRoundButton) bindings[25], (MyRoundButton) bindings[20], (View) bindings[22], (View) bindings[27], (MyAlphaImgButton) bindings[12], (ConstraintLayout) bindings[19], (ConstraintLayout) bindings[24], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[11], (ProgressBar) bindings[3], (ProgressBar) bindings[9], (ProgressBar) bindings[5], (RecyclerForScrollView) bindings[18], (ScrollView) bindings[17], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[13], (DrawableRightTextView) bindings[14]);
        // These clear the tags of the ten views that executeBindings() writes, plus rootLayout.
        this.rootLayout.setTag(null);
        this.headerProgressBar.setTag(null);
        this.extraProgressBar.setTag(null);
        this.detailProgress.setTag(null);
        this.summaryTextView.setTag(null);
        this.detailTextView.setTag(null);
        this.extraValueView.setTag(null);
        this.extraHintView.setTag(null);
        this.footerTextView.setTag(null);
        this.headerHintView.setTag(null);
        this.headerValueView.setTag(null);

        // Tagging the root with R.id.dataBinding lets the data binding library find this binding
        // again from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x100 belongs to no variable but is part of every mask tested in executeBindings() (0x101, 0x122,
            // 0x144, 0x108, 0x190), so the first pass writes every view.
            dirtyFlags = 0x100L;
        }
        // Schedules the first executeBindings() pass, which writes every view because of the 0x100
        // bit.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a setter running during this pass
        // sets fresh bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Each variable is read once, so every write in one pass sees the same five items even if
        // a setter runs meanwhile.
        RegisterItem summary = this.firstParam;
        RegisterItem detail = this.secondParam;
        RegisterItem header = this.thirdParam;
        RegisterItem footer = this.fourthParam;
        RegisterItem extra = this.fifthParam;

        // The summary label is fetched only when bit 0x1 or 0x100 is set; a null summary gives
        // null text.
        String summaryLabel = (dirtyFlags & 0x101L) != 0L && summary != null ? summary.getLabel() : null;

        // detailDirty keeps the detail bits 0x2, 0x20 and 0x100, and it gates both the reads here
        // and the detail writes further down.
        long detailDirty = dirtyFlags & 0x122L;
        String detailHint;
        boolean detailValueIsEmpty;
        String detailValue;
        if (detailDirty != 0L) {
            if (detail != null) {
                detailValue = detail.getValueText();
                detailHint = detail.getHint();
            } else {
                detailValue = null;
                detailHint = null;
            }
            detailValueIsEmpty = TextUtils.isEmpty(detailValue);
            if (detailDirty != 0L) {
                if (detailValueIsEmpty) {
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x4000000L;
                } else {
                    // The non-empty branch sets 0x20000 and 0x200000; the progress computation
                    // below tests these to read the numeric value only when the detail text is
                    // non-empty.
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x2000000L;
                }
            }
        } else {
            detailHint = null;
            detailValue = null;
            detailValueIsEmpty = false;
        }

        String headerLabel;
        int headerHintVisibility;
        int headerProgressVisibility;
        boolean headerValueIsEmpty;
        String headerValue;
        // Bit 0x144 covers whole-item header changes (0x4), property 27 changes (0x40) and the
        // first pass. The label and visibilities need 0x104, but the value text is reread for any
        // of them.
        if ((dirtyFlags & 0x144L) != 0L) {
            long headerDirty = dirtyFlags & 0x104L;
            if (headerDirty != 0L) {
                Double value;
                String label;
                if (header != null) {
                    value = header.getNumericValue();
                    label = header.getLabel();
                } else {
                    label = null;
                    value = null;
                }
                // safeUnbox turns a null Double into 0.0, so a null header or a null value is
                // never taken as the marker.
                double valueFloat = ViewDataBinding.safeUnbox(value);
                // StringBuilder.append(null) writes the four characters null, so a header without
                // a label still gets text: null followed by the resource string.
                headerLabel = new StringBuilder().append(label).append(headerValueView.getResources().getString(2131820565)).toString();
                // a numeric value of 43605 shows the progress bar in place of the value text
                boolean headerIsSpecial = valueFloat == 43605.0;
                if (headerDirty != 0L) {
                    if (headerIsSpecial) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x800000L;
                    }
                }
                // 8 and 0 are View.GONE and View.VISIBLE. With value 43605.0 the hint view is gone
                // and the progress bar is visible; with 12.5 it is the reverse.
                headerHintVisibility = headerIsSpecial ? 8 : 0;
                headerProgressVisibility = headerIsSpecial ? 0 : 8;
            } else {
                headerLabel = null;
                headerHintVisibility = 0;
                headerProgressVisibility = 0;
            }
            // The value text is read even when only property 27 changed, because bit 0x40 alone is
            // enough to reach this block.
            if (header != null) {
                headerValue = header.getValueText();
            } else {
                headerValue = null;
            }
            headerValueIsEmpty = TextUtils.isEmpty(headerValue);
            if ((dirtyFlags & 0x144L) != 0L) {
                dirtyFlags |= headerValueIsEmpty ? 0x400L : 0x200L;
            }
        } else {
            headerValue = null;
            headerLabel = null;
            headerHintVisibility = 0;
            headerProgressVisibility = 0;
            headerValueIsEmpty = false;
        }

        String footerLabel = (dirtyFlags & 0x108L) != 0L && footer != null ? footer.getLabel() : null;

        String extraLabel;
        int extraProgressVisibility;
        int extraHintVisibility;
        boolean extraValueIsEmpty;
        String extraValText;
        if ((dirtyFlags & 0x190L) != 0L) {
            // Same split as for the header: 0x110 drives the label and visibilities, while 0x190
            // also admits property 27 changes (0x80) and rereads only the value text.
            long extraDirty = dirtyFlags & 0x110L;
            if (extraDirty != 0L) {
                String label;
                Double value;
                if (extra != null) {
                    label = extra.getLabel();
                    value = extra.getNumericValue();
                } else {
                    label = null;
                    value = null;
                }
                extraLabel = new StringBuilder().append(label).append(extraValueView.getResources().getString(2131820565)).toString();
                // same marker value as for the header
                boolean extraIsSpecial = ViewDataBinding.safeUnbox(value) == 43605.0;
                if (extraDirty != 0L) {
                    if (extraIsSpecial) {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x8000000L;
                    }
                }
                extraProgressVisibility = extraIsSpecial ? 0 : 8;
                extraHintVisibility = extraIsSpecial ? 8 : 0;
            } else {
                extraLabel = null;
                extraProgressVisibility = 0;
                extraHintVisibility = 0;
            }
            if (extra != null) {
                extraValText = extra.getValueText();
            } else {
                extraValText = null;
            }
            extraValueIsEmpty = TextUtils.isEmpty(extraValText);
            if ((dirtyFlags & 0x190L) != 0L) {
                dirtyFlags |= extraValueIsEmpty ? 0x1000L : 0x800L;
            }
        } else {
            extraLabel = null;
            extraValText = null;
            extraProgressVisibility = 0;
            extraHintVisibility = 0;
            extraValueIsEmpty = false;
        }

        // Empty header value text is replaced by a resource string. When 0x144 is clear the value
        // is forced to null, but the write that would use it is skipped then as well.
        if ((dirtyFlags & 0x144L) != 0L) {
            if (headerValueIsEmpty) {
                headerValue = headerHintView.getResources().getString(2131820608);
            }
        } else {
            headerValue = null;
        }
        // The extra hint text is the resource string when the extra value text is empty, the value
        // text otherwise, and null when no extra bit is set.
        String extraHint = (dirtyFlags & 0x190L) != 0L ? extraValueIsEmpty ? extraHintView.getResources().getString(2131820608) : extraValText : null;

        int detailProgressValue;
        boolean hideDetail;
        // 0x220000 is set only when detail is dirty and its text is non-empty. The int cast
        // truncates, so a numeric 0.7 gives progress 0 and hides the detail views, while 37.9
        // gives 37 and shows them.
        if ((dirtyFlags & 0x220000L) != 0L) {
            detailProgressValue = (int) ViewDataBinding.safeUnbox(detail != null ? detail.getNumericValue() : null);
            hideDetail = (dirtyFlags & 0x200000L) != 0L && detailProgressValue == 0;
        } else {
            detailProgressValue = 0;
            hideDetail = false;
        }

        String detailText;
        if (detailDirty != 0L) {
            if (detailValueIsEmpty) {
                // Empty value text is replaced by a fixed string decoded from the two byte arrays
                // before it is passed to concat with the hint.
                detailValue = strings.StringDecoder.decode(new byte[]{13}, new byte[]{61, -41});
            }
            detailText = StringFormatter.concat(detailValue, detailHint);
        } else {
            detailText = null;
        }
        int detailVisibility;
        if (detailDirty != 0L) {
            // Empty value text always hides the detail progress bar and text and zeroes the
            // progress, whatever the numeric value is.
            if (detailValueIsEmpty) {
                detailProgressValue = 0;
                hideDetail = true;
            }
            if (detailDirty != 0L) {
                dirtyFlags |= hideDetail ? 0x10000L : 0x8000L;
            }
            // The progress bar and the detail text share this single visibility.
            detailVisibility = hideDetail ? 8 : 0;
        } else {
            detailProgressValue = 0;
            detailVisibility = 0;
        }

        // Each write block tests the same mask that gated its values above, so a block never
        // writes a value left at its default by a skipped branch.
        if ((dirtyFlags & 0x104L) != 0L) {
            headerProgressBar.setVisibility(headerProgressVisibility);
            headerHintView.setVisibility(headerHintVisibility);
            TextViewBindingAdapter.setText(headerValueView, headerLabel);
        }
        if ((dirtyFlags & 0x110L) != 0L) {
            extraProgressBar.setVisibility(extraProgressVisibility);
            TextViewBindingAdapter.setText(extraValueView, extraLabel);
            extraHintView.setVisibility(extraHintVisibility);
        }
        if ((dirtyFlags & 0x122L) != 0L) {
            detailProgress.setProgress(detailProgressValue);
            detailProgress.setVisibility(detailVisibility);
            TextViewBindingAdapter.setText(detailTextView, detailText);
            detailTextView.setVisibility(detailVisibility);
        }
        if ((dirtyFlags & 0x101L) != 0L) {
            TextViewBindingAdapter.setText(summaryTextView, summaryLabel);
        }
        if ((dirtyFlags & 0x190L) != 0L) {
            TextViewBindingAdapter.setText(extraHintView, extraHint);
        }
        if ((dirtyFlags & 0x108L) != 0L) {
            TextViewBindingAdapter.setText(footerTextView, footerLabel);
        }
        // headerHintView receives the header value text, or the resource string when that text is
        // empty, while headerValueView above receives the label.
        if ((dirtyFlags & 0x144L) != 0L) {
            TextViewBindingAdapter.setText(headerHintView, headerValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the 0x100 start bit.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 0 to 4 follow the local ids the setters give to updateRegistration. Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeSummary((RegisterItem) object, fieldId);
            case 1:
                return onChangeDetail((RegisterItem) object, fieldId);
            case 2:
                return onChangeHeader((RegisterItem) object, fieldId);
            case 3:
                return onChangeFooter((RegisterItem) object, fieldId);
            case 4:
                return onChangeExtra((RegisterItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSummary(RegisterItem Summary, int fieldId) {
        // fieldId 0 means every property of the item changed; the summary observes no other
        // property, so other ids report no change.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 0 sets 0x2 and fieldId 27 sets 0x20; both fall in the 0x122 mask, so either one
     * refreshes all the detail views.
     */
    private boolean onChangeDetail(RegisterItem Detail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 0 sets 0x4, which reaches both header masks. fieldId 27 sets only 0x40, so it
     * refreshes the text of headerHintView and not the label or the visibilities.
     */
    private boolean onChangeHeader(RegisterItem Header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFooter(RegisterItem Footer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 27 sets 0x80, which reaches only the 0x190 mask, so it rewrites the text of
     * extraHintView alone.
     */
    private boolean onChangeExtra(RegisterItem Extra, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("SuspiciousMethodCalls")
    public void setFirstParam(RegisterItem item) {

        // Every setter registers the item under its local id, stores it, marks its bit, notifies,
        // then calls requestRebind(). The local id and bit must match onFieldChange and executeBindings().
        updateRegistration(0, item);
        // updateRegistration moves the observer under local id 0 from any previous item to this
        // one before the field is stored.
        this.firstParam = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Each setter passes its own property id (14 to 18), which is separate from the local ids
        // 0 to 4.
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    @SuppressWarnings("SuspiciousMethodCalls")
    public void setSecondParam(RegisterItem item) {

        updateRegistration(1, item);
        this.secondParam = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    @SuppressWarnings("SuspiciousMethodCalls")
    public void setThirdParam(RegisterItem item) {

        // Bit 0x4 reaches both header masks, so a new header item rewrites its label, its
        // visibilities and its value text.
        updateRegistration(2, item);
        this.thirdParam = item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    @SuppressWarnings("SuspiciousMethodCalls")
    public void setFourthParam(RegisterItem item) {

        updateRegistration(3, item);
        this.fourthParam = item;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    @SuppressWarnings("SuspiciousMethodCalls")
    public void setFifthParam(RegisterItem item) {

        updateRegistration(4, item);
        this.fifthParam = item;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

}
