/*
 * Fills a step row from an IPSStepBean: step name and tips, two set parameters, two test
 * parameters, a progress bar and a status label whose text, colour and visibility follow the
 * bean's check status. setStep and the change callbacks from the bean and its four RegisterItem
 * values only set bits in dirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the lock, recomputes only the values whose inputs changed and writes them to
 * the views. Extra high bits added during that pass record which branch each conditional value
 * took, so later steps compute only what they will use.
 */
package app.databinding;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringDecoder;
import app.model.RegisterItem;
import app.format.StringFormatter;
import text.TextBuilderHelper;

import com.zenlelia.powerinsight.bean.IPSStepBean;

public class StepDetailBinding extends StepItemBinding {

    public final AppCompatTextView detailText;
    /**
     * Bits 0 to 4 mark a change to testParam1, setParam2, testParam2, setParam1 or the step; bits
     * 5 to 8 mark field 27 of the same four items; bit 9 (512) forces every view to refresh.
     * Higher bits are set only inside executeBindings.
     */
    public long dirtyFlags;

    public final AppCompatTextView paramOneText;

    public final AppCompatTextView paramTwoText;

    public final AppCompatTextView summaryText;

    public final AppCompatTextView titleText;

    public final AppCompatTextView valueText;


    public StepDetailBinding(DataBindingComponent bindingComponent, View view) {
        // Eleven slots and no id table, so no view here is found by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null));
    }

    // Receives the views mapped from the layout
    private StepDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The count of five local fields matches the five observable slots passed to
        // updateRegistration: 0 to 3 for RegisterItem values, 4 for the step.
        super(bindingComponent, view, 5, (ConstraintLayout) bindings[0], (ProgressBar) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
        AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[10];
        this.titleText = appCompatTextView;
        appCompatTextView.setTag(null);
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) bindings[5];
        this.valueText = appCompatTextView2;
        appCompatTextView2.setTag(null);
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) bindings[6];
        this.summaryText = appCompatTextView3;
        appCompatTextView3.setTag(null);
        AppCompatTextView appCompatTextView4 = (AppCompatTextView) bindings[7];
        this.detailText = appCompatTextView4;
        appCompatTextView4.setTag(null);
        AppCompatTextView appCompatTextView5 = (AppCompatTextView) bindings[8];
        this.paramOneText = appCompatTextView5;
        appCompatTextView5.setTag(null);
        AppCompatTextView appCompatTextView6 = (AppCompatTextView) bindings[9];
        this.paramTwoText = appCompatTextView6;
        appCompatTextView6.setTag(null);
        this.progressBar.setTag(null);
        this.titleView.setTag(null);
        this.contentView.setTag(null);
        this.statusView.setTag(null);
        // Storing the binding under R.id.dataBinding lets it be looked up later from the root
        // view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 9 alone is enough, because every low-bit mask tested in executeBindings includes
            // 0x200, so the first pass computes and writes every view.
            this.dirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // Flags are copied and cleared inside the lock, so a change that arrives while this
            // pass runs sets fresh bits that wait for the next pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // mStep may be null; each read below then falls back to null, or to 0 for the status.
        IPSStepBean stepBean = this.mStep;
        String resultPlaceholder = null;
        boolean setParam2ValueEmpty = false;
        boolean setParam1ValueEmpty;
        int statusValue;
        int hasStatus;
        int statusIsOne;
        int statusIsZero;
        int statusIsNull;
        String setParam1Unit;
        String setParam2Value;
        RegisterItem setParam2;
        String setParam2LabelText;
        String setParam1Value;
        String setParam1LabelText;
        String setParam2Unit;
        int tipsVisibility;
        String stepTips;
        String stepName;
        if ((0x3ffL & dirty) != 0L) {
            // 0x252 covers a full refresh, a new step, a new setParam2 (0x2) and its field 27
            // (0x40).
            long setParam2Dirty = 0x252L & dirty;
            if (setParam2Dirty != 0L) {
                if (stepBean != null) {
                    setParam2 = stepBean.getSetParam2();
                } else {
                    setParam2 = null;
                }
                // Moves slot 1 onto whichever item the step now holds, so its later changes arrive
                // in onFieldChange with localFieldId 1.
                updateRegistration(1, setParam2);
                // 0x212 leaves out field 27 (0x40), so a field-27 change alone redoes only the
                // value text, not the label.
                if ((0x212L & dirty) != 0L) {
                    String setParam2Label;
                    if (setParam2 != null) {
                        setParam2Label = setParam2.getLabel();
                        setParam2Unit = setParam2.getHint();
                    } else {
                        setParam2Label = null;
                        setParam2Unit = null;
                    }
                    // Start index is the position of the decoded marker plus 3: a marker at index
                    // 4 keeps the label from index 7 on, and a missing marker gives -1 + 3 = 2.
                    int labelStart = (setParam2Label != null ? setParam2Label.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) : 0) + 3;
                    StringBuilder labelBuilder = new StringBuilder().append(setParam2Label != null ? setParam2Label.substring(labelStart) : null);
                    // The trimmed label and the hint are joined by StringFormatter.concat and
                    // wrapped by TextBuilderHelper.build into paramOneText's text.
                    StringBuilder unitBuilder = new StringBuilder().append(StringFormatter.concat(TextBuilderHelper.build(new byte[]{-118},
                            new byte[]{}, labelBuilder), setParam2Unit));
                    setParam2LabelText = TextBuilderHelper.build(new byte[]{-106}, new byte[]{-65, 20}, unitBuilder);
                } else {
                    setParam2LabelText = null;
                    setParam2Unit = null;
                }
                if (setParam2 != null) {
                    setParam2Value = setParam2.getValueText();
                } else {
                    setParam2Value = null;
                }
                // TextUtils.isEmpty is true for null as well as "", so a missing item counts as
                // empty.
                setParam2ValueEmpty = TextUtils.isEmpty(setParam2Value);
                if (setParam2Dirty != 0L) {
                    // Bit 37 means the value is empty and will be replaced by a placeholder; bit
                    // 36 means value and hint are joined at the later 0x1000000000 test.
                    dirty |= setParam2ValueEmpty ? 137438953472L : 68719476736L;
                }
            } else {
                setParam2LabelText = null;
                setParam2Unit = null;
                setParam2 = null;
                setParam2Value = null;
            }
            // 0x210: name and tips are read only for a new step or a full refresh.
            if ((dirty & 0x210L) != 0L && stepBean != null) {
                stepName = stepBean.getStep();
                stepTips = stepBean.getStepTips();
            } else {
                stepName = null;
                stepTips = null;
            }
            // 0x318 covers a full refresh, a new step, a new setParam1 (0x8) and its field 27
            // (0x100).
            long setParam1Dirty = dirty & 0x318L;
            if (setParam1Dirty != 0L) {
                RegisterItem setParam1;
                if (stepBean != null) {
                    setParam1 = stepBean.getSetParam1();
                } else {
                    setParam1 = null;
                }
                updateRegistration(3, setParam1);
                String setParam1LabelPart;
                if ((dirty & 0x218L) != 0L) {
                    String setParam1Label;
                    if (setParam1 != null) {
                        setParam1Label = setParam1.getLabel();
                    } else {
                        setParam1Label = null;
                    }
                    int labelStart = (setParam1Label != null ? setParam1Label.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) : 0) + 3;
                    StringBuilder labelBuilder = new StringBuilder().append(setParam1Label != null ? setParam1Label.substring(labelStart) : null);
                    setParam1LabelPart = TextBuilderHelper.build(new byte[]{-19}, new byte[]{-59, -13}, labelBuilder);
                } else {
                    setParam1LabelPart = null;
                }
                if (setParam1 != null) {
                    setParam1Value = setParam1.getValueText();
                    setParam1Unit = setParam1.getHint();
                } else {
                    setParam1Value = null;
                    setParam1Unit = null;
                }
                setParam1ValueEmpty = TextUtils.isEmpty(setParam1Value);
                if (setParam1Dirty != 0L) {
                    dirty |= setParam1ValueEmpty ? 32768L : 16384L;
                }
                // Same 0x218 mask as the label step above, which leaves out field 27, so both
                // pieces are ready before they are joined.
                if ((dirty & 0x218L) != 0L) {
                    StringBuilder unitBuilder = new StringBuilder().append(StringFormatter.concat(setParam1LabelPart, setParam1Unit));
                    setParam1LabelText = TextBuilderHelper.build(new byte[]{-91}, new byte[]{-116, -105}, unitBuilder);
                } else {
                    setParam1LabelText = null;
                }
            } else {
                setParam1ValueEmpty = false;
                setParam1LabelText = null;
                setParam1Value = null;
                setParam1Unit = null;
            }
            // 0x2b5 adds the testParam1 and testParam2 bits (0x1, 0x4, 0x20, 0x80) to step and
            // refresh, because the status decides whether test values are shown or replaced.
            if ((dirty & 0x2b5L) != 0L) {
                Integer checkStatus;
                if (stepBean != null) {
                    checkStatus = stepBean.getCheckStatus();
                } else {
                    checkStatus = null;
                }
                // safeUnbox turns a null status into 0, so statusValue alone can't tell null from
                // 0; checkStatus is kept for that test.
                statusValue = ViewDataBinding.safeUnbox(checkStatus);
                hasStatus = 1;
                if (statusValue == 1) {
                    statusIsOne = 1;
                } else {
                    statusIsOne = 0;
                }
                if ((dirty & 0x40000L) != 0L) {
                    dirty |= statusIsOne != 0 ? 131072L : 65536L;
                }
                if ((dirty & 0x2b5L) != 0L) {
                    // Bit 21 means the status is 1 and bit 20 that it is not; bit 20 later gates
                    // the status-2 test for hasResult.
                    dirty |= statusIsOne != 0 ? 2097152L : 1048576L;
                }
                if ((dirty & 0x400000L) != 0L) {
                    dirty |= statusIsOne != 0 ? 34359738368L : 17179869184L;
                }
                long stepDirty = dirty & 0x210L;
                if (stepDirty != 0L) {
                    if (statusValue == 0) {
                        statusIsZero = 1;
                    } else {
                        statusIsZero = 0;
                    }
                    // Status 0 sets 0x80000; any other value sets 0x40000, which gates the colour
                    // lookup chosen by statusIsOne.
                    if (stepDirty != 0L) {
                        if (statusIsZero != 0) {
                            dirty = dirty | 0x2000L | 0x80000L;
                        } else {
                            dirty = dirty | 0x1000L | 0x40000L;
                        }
                    }
                    // 0 is View.VISIBLE and 8 View.GONE: tips show only while the status is 0,
                    // which includes a null status.
                    tipsVisibility = statusIsZero != 0 ? 0 : 8;
                } else {
                    tipsVisibility = 0;
                    statusIsZero = 0;
                }
                long statusDirty = dirty & 0x210L;
                if (statusDirty != 0L) {
                    if (checkStatus == null) {
                        statusIsNull = 1;
                    } else {
                        statusIsNull = 0;
                    }
                    if (checkStatus == null) {
                        hasStatus = 0;
                    }
                    if (statusDirty != 0L) {
                        long flags;
                        long extraFlag;
                        // A null status sets 0x800000 and 0x2000000; a present one sets 0x400000,
                        // which gates the status string lookup, and 0x1000000, which gates the
                        // status != 0 test.
                        if (statusIsNull != 0) {
                            flags = dirty | 0x800000L;
                            extraFlag = 33554432L;
                        } else {
                            flags = dirty | 0x400000L;
                            extraFlag = 16777216L;
                        }
                        dirty = flags | extraFlag;
                    }
                    // hasStatus is cleared for null, so the progress step below can tell a real 0
                    // from a missing value.
                    if ((dirty & 0x210L) != 0L) {
                        dirty |= hasStatus != 0 ? 2147483648L : 1073741824L;
                    }
                } else {
                    hasStatus = 0;
                    statusIsNull = 0;
                }
            } else {
                tipsVisibility = 0;
                statusValue = 0;
                hasStatus = 0;
                statusIsOne = 0;
                statusIsZero = 0;
                statusIsNull = 0;
            }
        } else {
            setParam2ValueEmpty = false;
            statusValue = 0;
            setParam1ValueEmpty = false;
            hasStatus = 0;
            statusIsOne = 0;
            statusIsZero = 0;
            statusIsNull = 0;
            setParam1LabelText = null;
            stepName = null;
            setParam2LabelText = null;
            setParam2Unit = null;
            setParam2 = null;
            setParam2Value = null;
            setParam1Unit = null;
            stepTips = null;
            setParam1Value = null;
            tipsVisibility = 0;
        }
        int hasResult;
        // hasResult starts true only for status 2; the step at the 0x2b5 test adds status 1.
        // Example: status 2 sets bit 20 and gives 1, while status 3 gives 0 and the test texts get
        // the placeholder.
        if ((dirty & 0x100000L) != 0L && statusValue == 2) {
            hasResult = 1;
        } else {
            hasResult = 0;
        }
        // An empty setParam1 value is replaced by the decoded placeholder before the hint is
        // appended.
        String setParam1ValueText = (dirty & 0x318L) != 0L
                ? StringFormatter.concat(setParam1ValueEmpty ? StringDecoder.decode(new byte[]{}, new byte[]{}) : setParam1Value, setParam1Unit) : null;
        // Status 1 picks one colour resource and any other non-zero status the other; status 0 or
        // null leaves 0 here, and the colour is set at the status-view step.
        int statusTextColor = (dirty & 0x40000L) != 0L ? ViewDataBinding.getColorFromResource(this.titleView, statusIsOne != 0 ? 2131099782 : 2131099781) : 0;
        String setParam2ValueText;
        if ((dirty & 0x1000000000L) != 0L) {
            // The hint is read again from the item because setParam2Unit stays null when only
            // field 27 changed and the 0x212 block was skipped.
            setParam2ValueText = StringFormatter.concat(setParam2Value, setParam2 != null ? setParam2.getHint() : setParam2Unit);
        } else {
            setParam2ValueText = null;
        }
        long pendingDirty = dirty & 0x210L;
        int progressVisibility;
        if (pendingDirty != 0L) {
            int isPending;
            // Progress shows (0, VISIBLE) only for a non-null status of 0; otherwise it gets 4,
            // View.INVISIBLE, which keeps its space in the layout.
            if (hasStatus != 0) {
                isPending = statusIsZero;
            } else {
                isPending = 0;
            }
            if (pendingDirty != 0L) {
                dirty |= isPending != 0 ? 536870912L : 268435456L;
            }
            if (isPending == 0) {
                progressVisibility = 4;
            } else {
                progressVisibility = 0;
            }
        } else {
            progressVisibility = 0;
        }
        String statusText;
        // Reached only for a non-null status; status 1 picks one string resource and any other
        // value the other.
        if ((dirty & 0x400000L) != 0L) {
            Resources resources;
            int statusTextRes;
            if (statusIsOne != 0) {
                resources = this.titleView.getResources();
                statusTextRes = 2131821597;
            } else {
                resources = this.titleView.getResources();
                statusTextRes = 2131820971;
            }
            statusText = resources.getString(statusTextRes);
        } else {
            statusText = null;
        }
        int showStatusText;
        // Non-null, non-zero statuses show the text; a null status is forced visible with a
        // placeholder below, and status 0 hides it with 4.
        if ((dirty & 0x1000000L) != 0L && statusValue != 0) {
            showStatusText = 1;
        } else {
            showStatusText = 0;
        }
        long statusViewDirty = dirty & 0x210L;
        int statusVisibility;
        if (statusViewDirty != 0L) {
            // Status 0, and null through safeUnbox, both take this colour, which replaces the 0
            // left by the 0x40000 step.
            if (statusIsZero != 0) {
                statusTextColor = ViewDataBinding.getColorFromResource(this.titleView, 2131099681);
            }
            if (statusIsNull != 0) {
                statusText = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (statusIsNull != 0) {
                showStatusText = 1;
            }
            if (statusViewDirty != 0L) {
                dirty |= showStatusText != 0 ? 2048L : 1024L;
            }
            if (showStatusText != 0) {
                statusVisibility = 0;
            } else {
                statusVisibility = 4;
            }
        } else {
            statusTextColor = 0;
            statusVisibility = 0;
            statusText = null;
        }
        // Status 1 also counts as a result, so hasResult ends true for status 1 or 2; bits
        // 0x8000000 and 0x200000000 then gate reading testParam2 and testParam1.
        if ((0x2b5L & dirty) != 0L) {
            if (statusIsOne != 0) {
                hasResult = 1;
            }
            if ((dirty & 0x294L) != 0L) {
                if (hasResult != 0) {
                    dirty |= 0x8000000L;
                } else {
                    dirty |= 0x4000000L;
                }
            }
            if ((dirty & 0x231L) != 0L) {
                if (hasResult != 0) {
                    dirty |= 0x200000000L;
                } else {
                    dirty |= 0x100000000L;
                }
            }
        } else {
            hasResult = 0;
        }
        // An empty setParam2 value swaps in the placeholder; outside the 0x252 mask the text is
        // null and paramTwoText is left alone.
        long setParam2ValueDirty = 0x252L & dirty;
        if (setParam2ValueDirty != 0L) {
            if (setParam2ValueEmpty) {
                setParam2ValueText = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            setParam2ValueText = null;
        }
        String testParam1Text;
        // Test items are read, and their slots re-registered, only when a result exists.
        if ((dirty & 0x200000000L) != 0L) {
            RegisterItem testParam1;
            if (stepBean != null) {
                testParam1 = stepBean.getTestParam1();
            } else {
                testParam1 = null;
            }
            // Slot 0 matches localFieldId 0 in onFieldChange, whose field changes set bits 0x1 and
            // 0x20.
            updateRegistration(0, testParam1);
            String testParam1Unit;
            String testParam1Value;
            if (testParam1 != null) {
                testParam1Unit = testParam1.getHint();
                testParam1Value = testParam1.getValueText();
            } else {
                testParam1Unit = null;
                testParam1Value = null;
            }
            testParam1Text = StringFormatter.concat(testParam1Value, testParam1Unit);
        } else {
            testParam1Text = null;
        }
        String testParam2Text;
        if ((dirty & 0x8000000L) != 0L) {
            RegisterItem testParam2;
            if (stepBean != null) {
                testParam2 = stepBean.getTestParam2();
            } else {
                testParam2 = null;
            }
            updateRegistration(2, testParam2);
            String testParam2Value;
            String testParam2Unit;
            if (testParam2 != null) {
                testParam2Value = testParam2.getValueText();
                testParam2Unit = testParam2.getHint();
            } else {
                testParam2Unit = null;
                testParam2Value = null;
            }
            testParam2Text = StringFormatter.concat(testParam2Value, testParam2Unit);
        } else {
            testParam2Text = null;
        }
        long testParam2Dirty = dirty & 0x294L;
        if (testParam2Dirty != 0L) {
            // Without a result the placeholder is shown even if the item holds a value.
            if (hasResult == 0) {
                testParam2Text = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            testParam2Text = null;
        }
        long testParam1Dirty = dirty & 0x231L;
        if (testParam1Dirty != 0L) {
            if (hasResult == 0) {
                resultPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
                testParam1Text = resultPlaceholder;
            }
        } else {
            // resultPlaceholder is still null here, and detailText's write below is skipped under
            // the same mask.
            testParam1Text = resultPlaceholder;
        }
        if (testParam2Dirty != 0L) {
            // Each write is gated by the mask used to compute its value, so a view is touched only
            // when one of its inputs changed.
            TextViewBindingAdapter.setText(this.titleText, testParam2Text);
        }
        if ((0x218L & dirty) != 0L) {
            TextViewBindingAdapter.setText(this.valueText, setParam1LabelText);
        }
        if ((dirty & 0x318L) != 0L) {
            TextViewBindingAdapter.setText(this.summaryText, setParam1ValueText);
        }
        if (testParam1Dirty != 0L) {
            TextViewBindingAdapter.setText(this.detailText, testParam1Text);
        }
        if ((0x212L & dirty) != 0L) {
            TextViewBindingAdapter.setText(this.paramOneText, setParam2LabelText);
        }
        if (setParam2ValueDirty != 0L) {
            TextViewBindingAdapter.setText(this.paramTwoText, setParam2ValueText);
        }
        // The progress bar and the three parent text views depend only on the step or a full
        // refresh.
        if ((dirty & 0x210L) != 0L) {
            this.progressBar.setVisibility(progressVisibility);
            TextViewBindingAdapter.setText(this.titleView, statusText);
            this.titleView.setTextColor(statusTextColor);
            this.titleView.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.contentView, stepName);
            TextViewBindingAdapter.setText(this.statusView, stepTips);
            this.statusView.setVisibility(tipsVisibility);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; field 0 marks the whole object
        // (bits 0 to 3) and field 27 a single property (bits 5 to 8), and any other field id
        // returns false.
        if (localFieldId == 0) {
            RegisterItem item = (RegisterItem) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
            } else if (fieldId != 27) {
                return false;
            } else {
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
            }
            return true;
        } else if (localFieldId == 1) {
            RegisterItem item = (RegisterItem) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
            } else if (fieldId != 27) {
                return false;
            } else {
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
            }
            return true;
        } else if (localFieldId == 2) {
            RegisterItem item = (RegisterItem) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 4L;
                }
            } else if (fieldId != 27) {
                return false;
            } else {
                synchronized (this) {
                    this.dirtyFlags |= 128;
                }
            }
            return true;
        } else if (localFieldId == 3) {
            RegisterItem item = (RegisterItem) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 8L;
                }
            } else if (fieldId != 27) {
                return false;
            } else {
                synchronized (this) {
                    this.dirtyFlags |= 256;
                }
            }
            return true;
        } else if (localFieldId != 4) {
            return false;
        } else {
            IPSStepBean stepBean = (IPSStepBean) object;
            // The step reports only field 0, mapped to bit 4, the same bit setStep sets.
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
    }

    @Override // app.databinding.StepItemBinding
    public void setStep(IPSStepBean stepBean) {
        // Moves slot 4 onto the new bean before storing it, then sets bit 4, notifies property id
        // 13 and schedules a rebind.
        updateRegistration(4, stepBean);
        this.mStep = stepBean;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }
}
