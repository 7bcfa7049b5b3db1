/*
 * Binds one NetworkDiagnosisBean to a diagnosis row: a progress bar, a status icon chosen by the
 * status code, extra icon and value text for some codes, and a nested list with a rotating icon.
 * setDiagnosis registers the bean in slot 0, stores it, sets bit 1 and requests a rebind. Change
 * callbacks from the bean arrive through onFieldChange and set bit 1 or 2. executeBindings takes
 * and clears the flags under the lock, derives visibilities and the drawable, then writes them.
 * Every flag access is synchronized on this instance.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.NetworkDiagnosisBean;

import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringDecoder;

public class NetworkDiagnosisItemBinding extends NetworkDiagnosisBinding {

    /**
     * Maps three layout view ids to fixed slots 9, 10 and 11 of the array that mapBindings fills;
     * the private constructor reads those slots by index.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296705, 9);
        sViewsWithIds.put(2131297310, 10);
        sViewsWithIds.put(2131297113, 11);
    }

    /**
     * Bit 1 means the bean was replaced or changed as a whole, bit 2 means field id 72 changed,
     * and bit 4 means the initial bind. Higher bits are set inside executeBindings to record
     * branch choices. The field starts at -1 until the constructor narrows it to 4.
     */
    public long mDirtyFlags = -1L;

    public NetworkDiagnosisItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, covering slots 0 to 11 as read by the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sViewsWithIds));
    }

    private NetworkDiagnosisItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class that this binding observes one object, matching slot 0 in
        // setDiagnosis. Each index must agree with the slots sViewsWithIds assigns; for example,
        // slot 9 must hold the ConstraintLayout.
        super(bindingComponent, root, 1
                , (Group) bindings[8]
                , (ProgressBar) bindings[1]
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[5]
                , (QMUIConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[9]
                , (RecyclerView) bindings[7]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (View) bindings[10]
        );
        // Resets each bound view's tag to null once the views have been located.
        this.group.setTag((Object) null);
        this.progressBar.setTag((Object) null);
        this.icon.setTag((Object) null);
        this.iconSecond.setTag((Object) null);
        this.iconThird.setTag((Object) null);
        this.container.setTag((Object) null);
        this.recyclerView.setTag((Object) null);
        this.valueText.setTag((Object) null);
        this.footerText.setTag((Object) null);
        // Storing this binding under the dataBinding id lets DataBindingUtil.getBinding(root)
        // return it later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only bit 4 is set, and it lies inside mask 7, so the first pass binds every view and
            // also writes the one-time value text.
            this.mDirtyFlags = 4L;
        }
        // Schedules executeBindings instead of running it immediately.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means bits set by a callback during binding
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        NetworkDiagnosisBean diagnosisBean = this.diagnosis;
        // Mask 7 covers bits 1, 2 and 4, so a whole-bean change, a field-72 change or the initial
        // bind all recompute the status-derived values.
        long beanChanged = dirtyFlags & 7L;
        Drawable statusDrawable = null;
        int status;
        boolean isGroupTwo;
        boolean isStatusZero;
        boolean notStatusOne;
        int statusFourVisibility;
        int statusFiveVisibility;
        int progressVisibility;
        int iconVisibility;
        String diagnosisName;
        int expandVisibility;
        int rotation;
        if (beanChanged != 0L) {
            int groupType;
            // A null bean counts as group 0 and status 0. The row then shows the status-zero
            // drawable, hides the progress bar and hides the group.
            if (diagnosisBean != null) {
                groupType = diagnosisBean.getGroup();
                status = diagnosisBean.getStatus();
            } else {
                groupType = 0;
                status = 0;
            }

            isGroupTwo = groupType == 2;
            boolean isStatusFour = status == 4;
            isStatusZero = status == 0;
            boolean isStatusOne = status == 1;
            boolean isStatusFive = status == 5;
            notStatusOne = status != 1;
            // Each of these steps records the chosen branch in dirtyFlags. Bit 4194304 (group is
            // 2) and bit 32 (status not 0) are read back further down.
            if (beanChanged != 0L) {
                if (isGroupTwo) {
                    dirtyFlags |= 4194304L;
                } else {
                    dirtyFlags |= 2097152L;
                }
            }

            if ((dirtyFlags & 7L) != 0L) {
                if (isStatusFour) {
                    dirtyFlags |= 65536L;
                } else {
                    dirtyFlags |= 32768L;
                }
            }

            if ((dirtyFlags & 7L) != 0L) {
                if (isStatusZero) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            if ((dirtyFlags & 7L) != 0L) {
                if (isStatusOne) {
                    dirtyFlags |= 16777216L;
                } else {
                    dirtyFlags |= 8388608L;
                }
            }

            if ((dirtyFlags & 7L) != 0L) {
                if (isStatusFive) {
                    dirtyFlags |= 1048576L;
                } else {
                    dirtyFlags |= 524288L;
                }
            }

            if ((dirtyFlags & 7L) != 0L) {
                if (notStatusOne) {
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 8192L;
                }
            }

            // Status 4 shows the third icon, status 5 shows the value text, and status 1 shows the
            // progress bar.
            statusFourVisibility = isStatusFour ? View.VISIBLE : View.GONE;
            progressVisibility = isStatusOne ? View.VISIBLE : View.GONE;
            statusFiveVisibility = isStatusFive ? View.VISIBLE : View.GONE;
            // During status 1 the second icon is INVISIBLE rather than GONE, so it keeps its
            // layout space.
            iconVisibility = notStatusOne ? View.VISIBLE : View.INVISIBLE;
            // Mask 5 is bits 1 and 4. The name and expand state are re-read only for a whole-bean
            // change or the initial bind, not for a field-72 change alone.
            long expandChanged = dirtyFlags & 5L;
            if (expandChanged != 0L) {
                boolean isExpand;
                if (diagnosisBean != null) {
                    diagnosisName = diagnosisBean.getName();
                    isExpand = diagnosisBean.isExpand();
                } else {
                    diagnosisName = null;
                    isExpand = false;
                }

                if (expandChanged != 0L) {
                    if (isExpand) {
                        dirtyFlags |= 4096L;
                        dirtyFlags |= 262144L;
                    } else {
                        dirtyFlags |= 2048L;
                        dirtyFlags |= 131072L;
                    }
                }

                expandVisibility = isExpand ? View.VISIBLE : View.GONE;
                // An expanded row rotates the icon 90 degrees and shows the nested list; a
                // collapsed row uses 0 degrees and GONE.
                rotation = isExpand ? 90 : 0;
            } else {
                diagnosisName = null;
                expandVisibility = 0;
                rotation = 0;
            }
        } else {
            // With none of bits 1, 2 or 4 set, every write below is skipped, so these placeholder
            // values never reach a view.
            statusFourVisibility = 0;
            statusFiveVisibility = 0;
            isGroupTwo = false;
            status = 0;
            progressVisibility = 0;
            isStatusZero = false;
            iconVisibility = 0;
            notStatusOne = false;
            diagnosisName = null;
            expandVisibility = 0;
            rotation = 0;
        }

        boolean showGroup;
        boolean isStatusTwo;
        // Mask 4194336 combines bit 4194304 (group 2) and bit 32 (status not 0). Status is read
        // again here and gives the same value as the earlier read.
        if ((dirtyFlags & 4194336L) != 0L) {
            if (diagnosisBean != null) {
                status = diagnosisBean.getStatus();
            }

            // The group needs group 2 and a nonzero status. For example, group 2 with status 3
            // gives true, while group 2 with status 0 gives false.
            showGroup = (dirtyFlags & 4194304L) != 0L && status != 0;
            long statusNonZero = dirtyFlags & 32L;
            if (statusNonZero != 0L) {
                isStatusTwo = status == 2;
                if (statusNonZero != 0L) {
                    if (isStatusTwo) {
                        dirtyFlags |= 16L;
                    } else {
                        dirtyFlags |= 8L;
                    }
                }
            } else {
                isStatusTwo = false;
            }
        } else {
            showGroup = false;
            isStatusTwo = false;
        }

        long groupChanged = dirtyFlags & 7L;
        if (groupChanged != 0L) {
            if (!isGroupTwo) {
                showGroup = false;
            }

            if (groupChanged != 0L) {
                if (showGroup) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }
        } else {
            showGroup = false;
        }

        long groupVisibilityChanged = dirtyFlags & 7L;
        int groupVisibility;
        if (groupVisibilityChanged != 0L) {
            // The group is visible only for group 2 with a status that is neither 0 nor 1. For
            // example, status 2 shows it and status 1 hides it.
            boolean groupShown = showGroup && notStatusOne;
            if (groupVisibilityChanged != 0L) {
                if (groupShown) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }

            groupVisibility = groupShown ? View.VISIBLE : View.GONE;
        } else {
            groupVisibility = 0;
        }

        // Bit 8 is set only when the status is neither 0 nor 2. Those statuses choose between two
        // drawables depending on whether the status is 3.
        long notStatusTwo = dirtyFlags & 8L;
        int iconRes;
        if (notStatusTwo != 0L) {
            boolean isStatusThree = status == 3;
            if (notStatusTwo != 0L) {
                if (isStatusThree) {
                    dirtyFlags |= 67108864L;
                } else {
                    dirtyFlags |= 33554432L;
                }
            }

            iconRes = isStatusThree ? 2131230862 : 2131230841;
        } else {
            iconRes = 0;
        }

        // Status 2 replaces iconRes with its own drawable. When bit 32 is clear (status 0),
        // iconRes drops to 0, which has no effect because status 0 uses its own drawable below.
        if ((dirtyFlags & 32L) != 0L) {
            if (isStatusTwo) {
                iconRes = 2131230861;
            }
        } else {
            iconRes = 0;
        }

        long bindingChanged = dirtyFlags & 7L;
        if (bindingChanged != 0L) {
            // Traced choices: status 0 gives 2131230864, status 2 gives 2131230861, status 3 gives
            // 2131230862, and any other status gives 2131230841.
            int drawableRes = isStatusZero ? 2131230864 : iconRes;
            Context context = this.mRoot.getContext();
            statusDrawable = AppCompatResources.getDrawable(context, drawableRes);
        }

        if (bindingChanged != 0L) {
            this.group.setVisibility(groupVisibility);
            this.progressBar.setVisibility(progressVisibility);
            this.iconSecond.setVisibility(iconVisibility);
            this.iconSecond.setImageDrawable(statusDrawable);
            this.iconThird.setVisibility(statusFourVisibility);
            this.valueText.setVisibility(statusFiveVisibility);
        }

        if ((dirtyFlags & 5L) != 0L) {
            // View.setRotation exists only from API 11, hence the version guard.
            if (ViewDataBinding.SDK_INT >= 11) {
                this.icon.setRotation((float) rotation);
            }

            this.recyclerView.setVisibility(expandVisibility);
            TextViewBindingAdapter.setText(this.footerText, diagnosisName);
        }

        // Bit 4 is set only by the constructor, so this text is composed once. It joins a resource
        // string between two pieces from StringDecoder, and later passes never rewrite it.
        if ((dirtyFlags & 4L) != 0L) {
            TextViewBindingAdapter.setText(this.valueText, StringDecoder.decode(new byte[]{109}, new byte[]{69, 72}) + valueText.getResources().getString(2131821146) + StringDecoder.decode(new byte[]{-29}, new byte[]{-54, -32}));
        }

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the bean registered in setDiagnosis. Returning true tells the framework a
        // rebind is needed; any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return this.onChangeDiagnosisInfo((NetworkDiagnosisBean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeDiagnosisInfo(NetworkDiagnosisBean info, int fieldId) {
        // Field id 0 (whole object) sets bit 1. Id 72 sets bit 2, which reruns the mask-7 status
        // bindings but not the mask-5 name and expand bindings. Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;

            }
            return true;
        } else if (fieldId == 72) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setDiagnosis(@Nullable NetworkDiagnosisBean diagnosisBean) {
        // Registering before storing moves the change listener from the previous bean to the new
        // one, so the old bean no longer marks this row dirty.
        updateRegistration(0, diagnosisBean);
        this.diagnosis = diagnosisBean;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }

        // Property listeners of this binding are notified before the rebind is scheduled.
        this.notifyPropertyChanged(13);
        super.requestRebind();
    }
}
