/*
 * Shows the progress of an update in a progress bar and five labels, driven by an observable
 * UpdateProgressBean. setProgressBean registers the bean in observable slot 0 and marks bit 0x1.
 * onFieldChange turns each observed property change into its own dirty bit. executeBindings takes
 * the bits, reads result, status, error code, progress, old version and device number, and derives
 * texts and visibilities through chained flag tests. It then writes only the views whose mask bits
 * are set. The constructor marks 0x20, so the first pass fills every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.zenlelia.powerinsight.bean.UpdateProgressBean;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class UpdateProgressBinding2 extends UpdateProgressBinding {

    /**
     * Only labelMiddle is found by id (slot 7); slots 1 to 6 are tag-bound views and slot 0 is the
     * root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.zenlelia.powerinsight.R.id.labelMiddle, 7);
    }

    public UpdateProgressBinding2(DataBindingComponent bindingComponent, View root) {
        // The array has 8 slots: the root, six bound views and labelMiddle.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sViewsWithIds));
    }

    private UpdateProgressBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots and matches the single slot 0 that
        // setProgressBean uses.
        super(bindingComponent, root, 1, (QMUIProgressBar) bindings[6], (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // mapBindings only needs the tags to find the views, so they are cleared once the views
        // are held in fields.
        this.progressView.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.fourthLabel.setTag(null);
        this.fifthLabel.setTag(null);
        this.firstLabel.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x20 is part of every view mask in executeBindings (0x21, 0x23, 0x27, 0x29, 0x31,
            // 0x25), so the first pass writes all views even without a bean.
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
    public void setProgressBean(UpdateProgressBean progressBean) {
        // Registering in slot 0 routes the bean's property changes to onFieldChange with
        // localFieldId 0 and replaces any earlier registration.
        updateRegistration(0, progressBean);
        this.progressBean = progressBean;
        synchronized(this) {
            // 0x1 is also in every view mask, so a new bean, or null, refreshes every view on the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        // Announces the change as property id 13 to observers of this binding before the rebind is
        // scheduled.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only slot 0 is registered, so changes from any other slot are ignored.
        if (localFieldId != 0) {
            return false;
        }
        UpdateProgressBean progressBean = (UpdateProgressBean) object;
        // field ids: 0 whole bean, 66 result, 72 status, 29 errorCode, 59 progress
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
        } else if (fieldId == 66) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
        } else if (fieldId == 72) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
        } else if (fieldId == 29) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
        } else {
            // An unlisted field id returns false, which tells the base class that no rebind is
            // needed.
            if (fieldId != 59) {
                return changed;
            }
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
        }
        // Returning true makes the base class schedule executeBindings for the bit just set.
        return true;
    }

    // Bits 0x1-0x10 mark the bean and its observed fields, 0x20 forces a full rebind;
    // the higher bits record which branches of the bindings apply.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so changes made during this pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        UpdateProgressBean progressBean = this.progressBean;
        // 8 and 0 here and below are View.GONE and View.VISIBLE.
        int gone = 8;
        String noStatusText = null;
        String errorCodeText;
        String deviceNum;
        String oldVersionText;
        int resultNone;
        int progress;
        int statusNone;
        int result;
        int statusVisibility;
        int status;
        // 0x3f covers every input bit; when none is set, all derived values keep their defaults
        // and no view is written.
        if ((0x3fL & dirtyFlags) != 0L) {
            // 0x29 is bean, error code and full rebind; a change to the error code alone (0x8)
            // reformats only thirdLabel's text.
            if ((dirtyFlags & 0x29L) != 0L) {
                int errorCode = progressBean != null ? progressBean.getErrorCode() : 0;
                // A null bean formats an error code of 0.
                errorCodeText = this.thirdLabel.getResources().getString(2131820953, Integer.valueOf(errorCode));
            } else {
                errorCodeText = null;
            }
            // Old version and device number are not observed one by one, so only a new bean or a
            // full rebind (0x21) refreshes them.
            if ((dirtyFlags & 0x21L) != 0L) {
                String oldVersion;
                if (progressBean != null) {
                    oldVersion = progressBean.getOldVersion();
                    deviceNum = progressBean.getDeviceNum();
                } else {
                    oldVersion = null;
                    deviceNum = null;
                }
                oldVersionText = this.fourthLabel.getResources().getString(2131821580, oldVersion);
            } else {
                oldVersionText = null;
                deviceNum = null;
            }
            if ((dirtyFlags & 0x27L) != 0L) {
                if (progressBean != null) {
                    result = progressBean.getResult();
                } else {
                    result = 0;
                }
                // resultNone marks a result of 0; most later branches split on it.
                if (result == 0) {
                    resultNone = 1;
                } else {
                    resultNone = 0;
                }
                if ((dirtyFlags & 0x23L) != 0L) {
                    long flags;
                    long extraFlag;
                    // The extra high bits record which branch was taken, so later stages compute
                    // only the comparisons they need. A non-zero result sets 0x40 and 0x40000,
                    // which lead to the tests for result 1 and result -1.
                    if (resultNone != 0) {
                        flags = dirtyFlags | 0x80L | 0x80000L;
                        extraFlag = 34359738368L;
                    } else {
                        flags = dirtyFlags | 0x40L | 0x40000L;
                        extraFlag = 17179869184L;
                    }
                    dirtyFlags = flags | extraFlag;
                }
                if ((dirtyFlags & 0x27L) != 0L) {
                    if (resultNone != 0) {
                        // Result 0 sets 0x20000 and 0x2000000000, which enable the status 1 and
                        // status 2 tests. A non-zero result sets 0x10000 and 0x1000000000 instead.
                        dirtyFlags = dirtyFlags | 0x20000L | 0x2000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10000L | 0x1000000000L;
                    }
                }
                // firstLabel is hidden when the result is non-zero and shown while it is still 0.
                statusVisibility = (dirtyFlags & 0x23L) != 0L && resultNone == 0 ? 8 : 0;
            } else {
                result = 0;
                resultNone = 0;
                statusVisibility = 0;
            }
            // The progress is read only when the bean, its progress (0x10) or a full rebind is
            // dirty; otherwise it stays 0 and is not written.
            progress = (dirtyFlags & 0x31L) != 0L && progressBean != null ? progressBean.getProgress() : 0;
            long statusFlags = dirtyFlags & 0x25L;
            if (statusFlags != 0L) {
                if (progressBean != null) {
                    status = progressBean.getStatus();
                } else {
                    status = 0;
                }
                if (status == 0) {
                    statusNone = 1;
                } else {
                    statusNone = 0;
                }
                if (statusFlags != 0L) {
                    if (statusNone != 0) {
                        // A non-zero status sets 0x400000, which later starts the chain of status
                        // 1, 2, 3 and 4 tests for firstLabel's text.
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            } else {
                status = 0;
                statusNone = 0;
            }
        } else {
            result = 0;
            resultNone = 0;
            statusVisibility = 0;
            progress = 0;
            status = 0;
            statusNone = 0;
            errorCodeText = null;
            oldVersionText = null;
            deviceNum = null;
        }
        int resultVisibility;
        int resultOne;
        int statusOne;
        int errorVisibility;
        int statusTwo;
        // This second stage runs only if the first stage set one of the branch bits it reads.
        if ((dirtyFlags & 0x2000460040L) != 0L) {
            if ((dirtyFlags & 0x40040L) != 0L) {
                if (progressBean != null) {
                    result = progressBean.getResult();
                }
                long resultFailedFlags = 0x40000L & dirtyFlags;
                if (resultFailedFlags != 0L) {
                    int resultFailed;
                    // A result of -1 hides fifthLabel.
                    if (result == -1) {
                        resultFailed = 1;
                    } else {
                        resultFailed = 0;
                    }
                    if (resultFailedFlags != 0L) {
                        dirtyFlags |= resultFailed != 0 ? 2048L : 1024L;
                    }
                    if (resultFailed != 0) {
                        resultVisibility = 8;
                    } else {
                        resultVisibility = 0;
                    }
                } else {
                    resultVisibility = 0;
                }
                long resultOneFlags = dirtyFlags & 0x40L;
                if (resultOneFlags != 0L) {
                    // Result 1 sets 0x8000000; any other non-zero result sets 0x4000000, which
                    // leads on to the result 2 test.
                    if (result == 1) {
                        resultOne = 1;
                    } else {
                        resultOne = 0;
                    }
                    if (resultOneFlags != 0L) {
                        if (resultOne != 0) {
                            dirtyFlags |= 0x8000000L;
                        } else {
                            dirtyFlags |= 0x4000000L;
                        }
                    }
                } else {
                    resultOne = 0;
                }
            } else {
                resultVisibility = 0;
                resultOne = 0;
            }
            if ((dirtyFlags & 0x2000420000L) != 0L) {
                // Status is read again from the bean; with a null bean the value from the first
                // stage is kept.
                status = progressBean != null ? progressBean.getStatus() : status;
                if ((dirtyFlags & 0x420000L) != 0L) {
                    // Status 1 sets 0x2000 or 0x2000000; any other status sets 0x1000 or
                    // 0x1000000, which carry the chain on to the status 2 and status 3 tests.
                    if (status == 1) {
                        statusOne = 1;
                    } else {
                        statusOne = 0;
                    }
                    if ((dirtyFlags & 0x400000L) != 0L) {
                        if (statusOne != 0) {
                            dirtyFlags |= 0x2000L;
                        } else {
                            dirtyFlags |= 0x1000L;
                        }
                    }
                    if ((dirtyFlags & 0x20000L) != 0L) {
                        if (statusOne != 0) {
                            dirtyFlags |= 0x2000000L;
                        } else {
                            dirtyFlags |= 0x1000000L;
                        }
                    }
                } else {
                    statusOne = 0;
                }
                long statusTwoFlags = dirtyFlags & 0x2000000000L;
                if (statusTwoFlags != 0L) {
                    if (status == 2) {
                        statusTwo = 1;
                    } else {
                        statusTwo = 0;
                    }
                    if (statusTwoFlags != 0L) {
                        dirtyFlags |= statusTwo != 0 ? 512L : 256L;
                    }
                    if ((dirtyFlags & 0x1000L) != 0L) {
                        if (statusTwo != 0) {
                            dirtyFlags |= 0x8000000000L;
                        } else {
                            dirtyFlags |= 0x4000000000L;
                        }
                    }
                    // On the result 0 path, the error label is shown only when status is 2.
                    errorVisibility = statusTwo != 0 ? 0 : 8;
                } else {
                    statusTwo = 0;
                    errorVisibility = 0;
                }
            } else {
                statusTwo = 0;
                statusOne = 0;
                errorVisibility = 0;
            }
        } else {
            statusTwo = 0;
            statusOne = 0;
            resultVisibility = 0;
            resultOne = 0;
            errorVisibility = 0;
        }
        // Result 0 hides fifthLabel as well, so it is visible only for a non-zero result other
        // than -1.
        if ((dirtyFlags & 0x23L) != 0L) {
            if (resultNone != 0) {
                resultVisibility = 8;
            }
        } else {
            resultVisibility = 0;
        }
        int errorCodeVisibility;
        if ((dirtyFlags & 0x27L) != 0L) {
            // thirdLabel is hidden for any non-zero result. For result 0 it follows
            // errorVisibility; for example, result 0 with status 2 gives 0, so it is visible.
            errorCodeVisibility = resultNone == 0 ? 8 : errorVisibility;
        } else {
            errorCodeVisibility = 0;
        }
        int resultTwo;
        int statusThreeVisibility;
        int statusThree;
        // The third stage resolves the result 2 test and the status 2 and status 3 tests that the
        // earlier stages left pending.
        if ((dirtyFlags & 0x5001000L) != 0L) {
            long resultTwoFlags = dirtyFlags & 0x4000000L;
            if (resultTwoFlags != 0L) {
                if (progressBean != null) {
                    result = progressBean.getResult();
                }
                if (result == 2) {
                    resultTwo = 1;
                } else {
                    resultTwo = 0;
                }
                if (resultTwoFlags != 0L) {
                    dirtyFlags |= resultTwo != 0 ? 2147483648L : 1073741824L;
                }
            } else {
                resultTwo = 0;
            }
            if ((dirtyFlags & 0x1001000L) != 0L) {
                if (progressBean != null) {
                    status = progressBean.getStatus();
                }
                if ((dirtyFlags & 0x1000L) != 0L) {
                    if (status == 2) {
                        statusTwo = 1;
                    } else {
                        statusTwo = 0;
                    }
                    if ((dirtyFlags & 0x2000000000L) != 0L) {
                        dirtyFlags |= statusTwo != 0 ? 512L : 256L;
                    }
                    if ((dirtyFlags & 0x1000L) != 0L) {
                        if (statusTwo != 0) {
                            dirtyFlags |= 0x8000000000L;
                        } else {
                            dirtyFlags |= 0x4000000000L;
                        }
                    }
                }
                long statusThreeFlags = dirtyFlags & 0x1000000L;
                if (statusThreeFlags != 0L) {
                    if (status == 3) {
                        statusThree = 1;
                    } else {
                        statusThree = 0;
                    }
                    if (statusThreeFlags != 0L) {
                        dirtyFlags |= statusThree != 0 ? 32768L : 16384L;
                    }
                    if ((dirtyFlags & 0x4000000000L) != 0L) {
                        if (statusThree != 0) {
                            dirtyFlags |= 0x200000L;
                        } else {
                            dirtyFlags |= 0x100000L;
                        }
                    }
                    // Status 3 keeps the progress bar visible; other statuses reaching this point
                    // hide it.
                    statusThreeVisibility = statusThree != 0 ? 0 : 8;
                } else {
                    statusThree = 0;
                    statusThreeVisibility = 0;
                }
            } else {
                statusThree = 0;
                statusThreeVisibility = 0;
            }
        } else {
            statusThree = 0;
            statusThreeVisibility = 0;
            resultTwo = 0;
        }
        // Off the result 0 path, or when status is 1, this value is forced to visible.
        if ((dirtyFlags & 0x20000L) == 0L || statusOne != 0) {
            statusThreeVisibility = 0;
        }
        int progressVisibility;
        if ((dirtyFlags & 0x27L) != 0L) {
            // The progress bar is hidden for any non-zero result. With result 0, status 1 or 3
            // shows it and status 0 or 2 hides it. Trace for status 3: statusOne is 0, so
            // 0x1000000 is set, statusThree is 1 and the visibility is 0.
            progressVisibility = resultNone != 0 ? statusThreeVisibility : gone;
        } else {
            progressVisibility = 0;
        }
        long resultThreeFlags = dirtyFlags & 0x40000000L;
        String resultText;
        if (resultThreeFlags != 0L) {
            int resultThree;
            if (result == 3) {
                resultThree = 1;
            } else {
                resultThree = 0;
            }
            if (resultThreeFlags != 0L) {
                dirtyFlags |= resultThree != 0 ? 8589934592L : 4294967296L;
            }
            // Result 3 gets its own string and any other value gets an empty text; the checks
            // below replace this for results 2, 1 and 0.
            resultText = resultThree != 0 ? this.fifthLabel.getResources().getString(2131822015) : "";
        } else {
            resultText = null;
        }
        if ((dirtyFlags & 0x4000000000L) != 0L) {
            if (progressBean != null) {
                status = progressBean.getStatus();
            }
            if (status == 3) {
                statusThree = 1;
            } else {
                statusThree = 0;
            }
            if ((dirtyFlags & 0x1000000L) != 0L) {
                dirtyFlags |= statusThree != 0 ? 32768L : 16384L;
            }
            if ((dirtyFlags & 0x4000000000L) != 0L) {
                if (statusThree != 0) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        }
        if ((dirtyFlags & 0x4000000L) != 0L) {
            if (resultTwo != 0) {
                resultText = this.fifthLabel.getResources().getString(2131822014);
            }
        } else {
            // Each check overwrites or clears resultText in order: result 2, then 1, then 0
            // (empty). The last applicable check decides the text fifthLabel receives.
            resultText = null;
        }
        if ((dirtyFlags & 0x40L) != 0L) {
            if (resultOne != 0) {
                resultText = this.fifthLabel.getResources().getString(2131820836);
            }
        } else {
            resultText = null;
        }
        if ((dirtyFlags & 0x23L) != 0L) {
            if (resultNone != 0) {
                resultText = "";
            }
        } else {
            resultText = null;
        }
        long statusFourFlags = dirtyFlags & 0x100000L;
        String statusText;
        if (statusFourFlags != 0L) {
            int statusFour;
            if (status == 4) {
                statusFour = 1;
            } else {
                statusFour = 0;
            }
            if (statusFourFlags != 0L) {
                dirtyFlags |= statusFour != 0 ? 536870912L : 268435456L;
            }
            // Status 4 gets its own string and any other status gets an empty text; the checks
            // below replace it for statuses 3, 2 and 1 in turn.
            statusText = statusFour != 0 ? this.firstLabel.getResources().getString(2131822147) : "";
        } else {
            statusText = null;
        }
        if ((dirtyFlags & 0x4000000000L) != 0L) {
            if (statusThree != 0) {
                statusText = this.firstLabel.getResources().getString(2131822117);
            }
        } else {
            statusText = null;
        }
        if ((dirtyFlags & 0x1000L) != 0L) {
            if (statusTwo != 0) {
                statusText = this.firstLabel.getResources().getString(2131822114);
            }
        } else {
            statusText = null;
        }
        if ((0x400000L & dirtyFlags) != 0L) {
            if (statusOne != 0) {
                statusText = this.firstLabel.getResources().getString(2131822118);
            }
        } else {
            statusText = null;
        }
        long statusTextFlags = 0x25L & dirtyFlags;
        // Status 0 uses its own string and any other status uses the chained result. noStatusText
        // is null but is never written, because the write below needs the same 0x25 bits.
        String shownStatusText = statusTextFlags != 0L
                ? statusNone != 0 ? this.firstLabel.getResources().getString(2131822115) : statusText
                : noStatusText;
        // From here, each view is written only when its mask bits are set, so a single field
        // change touches only the views that depend on it.
        if ((0x31L & dirtyFlags) != 0L) {
            this.progressView.setProgress(progress);
        }
        if ((dirtyFlags & 0x27L) != 0L) {
            this.progressView.setVisibility(progressVisibility);
            this.thirdLabel.setVisibility(errorCodeVisibility);
        }
        if ((0x21L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.secondLabel, deviceNum);
            TextViewBindingAdapter.setText(this.fourthLabel, oldVersionText);
        }
        if ((0x29L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.thirdLabel, errorCodeText);
        }
        if ((dirtyFlags & 0x23L) != 0L) {
            TextViewBindingAdapter.setText(this.fifthLabel, resultText);
            this.fifthLabel.setVisibility(resultVisibility);
            this.firstLabel.setVisibility(statusVisibility);
        }
        if (statusTextFlags != 0L) {
            TextViewBindingAdapter.setText(this.firstLabel, shownStatusText);
        }
    }
}
