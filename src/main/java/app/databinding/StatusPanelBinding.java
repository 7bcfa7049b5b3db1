/*
 * Binds five Integer fields of a status panel layout to its views: two progress bars, two
 * formatted progress texts, a panel, four step icons and four loading spinners. Each setter stores
 * a value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings then takes and
 * clears those bits under the object lock and updates only the views whose inputs changed. The
 * constructor maps the layout's views into a 41-slot array, hands them to ItemBindingBase and
 * marks bit 0x20, so the first pass writes every view. All state shared between setters and the
 * binding pass is the Integer fields and mDirtyFlags, guarded by synchronizing on this.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringDecoder;

public class StatusPanelBinding extends ItemBindingBase {

    /**
     * Maps layout view ids to slots 17 to 40 of the array filled by mapBindings; slots 0 to 16 are
     * not in this table.
     */
    public static final SparseIntArray sViewIdToIndex = new SparseIntArray();

    /**
     * Bits 0x1, 0x2, 0x4, 0x8 and 0x10 mark intValue5, intValue1, intValue4, intValue2 and
     * intValue3 as changed; 0x20 asks for a full pass. Reads and writes happen inside synchronized
     * (this).
     */
    public long mDirtyFlags = -1L;

    static {
        sViewIdToIndex.put(2131296702, 17);
        sViewIdToIndex.put(2131296615, 18);
        sViewIdToIndex.put(2131297262, 19);
        sViewIdToIndex.put(2131296665, 20);
        sViewIdToIndex.put(2131297099, 21);
        sViewIdToIndex.put(2131297098, 22);
        sViewIdToIndex.put(2131297229, 23);
        sViewIdToIndex.put(2131297228, 24);
        sViewIdToIndex.put(2131297059, 25);
        sViewIdToIndex.put(2131297057, 26);
        sViewIdToIndex.put(2131297188, 27);
        sViewIdToIndex.put(2131296545, 28);
        sViewIdToIndex.put(2131296661, 29);
        sViewIdToIndex.put(2131297137, 30);
        sViewIdToIndex.put(2131297138, 31);
        sViewIdToIndex.put(2131296694, 32);
        sViewIdToIndex.put(2131297260, 33);
        sViewIdToIndex.put(2131296649, 34);
        sViewIdToIndex.put(2131297257, 35);
        sViewIdToIndex.put(2131296708, 36);
        sViewIdToIndex.put(2131297261, 37);
        sViewIdToIndex.put(2131296667, 38);
        sViewIdToIndex.put(2131297258, 39);
        sViewIdToIndex.put(2131296377, 40);
    }

    public StatusPanelBinding(DataBindingComponent bindingComponent, View rootView) {
        // Fills a 41-entry array with the root's views, using sViewIdToIndex for the id-matched
        // ones, then passes it to the private constructor.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 41, sViewIdToIndex));
    }

    // Receives the views mapped from the layout and hands them to the base binding.
    private StatusPanelBinding(DataBindingComponent bindingComponent, View rootView, Object[] objects) {
        // The 0 passed here means no observable fields are registered, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, rootView, 0
                , (AppCompatTextView) objects[2], (MyRoundButton) objects[40], (Group) objects[28], (MyAlphaImgButton) objects[18], (ConstraintLayout) objects[34], (QMUIConstraintLayout) objects[29], (QMUIConstraintLayout) objects[20], (ConstraintLayout) objects[38], (QMUIConstraintLayout) objects[3]
                , (ConstraintLayout) objects[32], (ConstraintLayout) objects[17], (ConstraintLayout) objects[36], (QMUILoadingView) objects[9], (QMUILoadingView) objects[13], (QMUILoadingView) objects[5], (QMUILoadingView) objects[11], (ProgressBar) objects[7]
                , (ProgressBar) objects[15], (AppCompatImageView) objects[10], (AppCompatImageView) objects[14], (AppCompatImageView) objects[6], (AppCompatImageView) objects[12], (AppCompatTextView) objects[26], (AppCompatTextView) objects[25], (AppCompatTextView) objects[22]
                , (AppCompatTextView) objects[21], (AppCompatTextView) objects[30], (AppCompatTextView) objects[31], (AppCompatTextView) objects[27], (AppCompatTextView) objects[1], (AppCompatTextView) objects[8], (AppCompatTextView) objects[16]
                , (AppCompatTextView) objects[4], (AppCompatTextView) objects[24], (AppCompatTextView) objects[23], (AppCompatTextView) objects[35], (AppCompatTextView) objects[39], (AppCompatTextView) objects[33], (AppCompatTextView) objects[37]
                , (AppCompatTextView) objects[19]
        );
        // Clears the tags on the views this binding writes to, including the root layout in slot
        // 0.
        titleText.setTag(null);
        panelLayout.setTag(null);
        loadingView1.setTag(null);
        loadingView2.setTag(null);
        loadingView3.setTag(null);
        loadingView4.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        progressBar1.setTag(null);
        progressBar2.setTag(null);
        iconView1.setTag(null);
        iconView2.setTag(null);
        iconView3.setTag(null);
        iconView4.setTag(null);
        textView5.setTag(null);
        textView6.setTag(null);
        textView7.setTag(null);
        textView8.setTag(null);
        // Stores this binding on the root view under the data binding tag key, so the binding can
        // be fetched from the view.
        rootView.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x20 is in every mask tested by executeBindings, so the pass requested next
            // writes every bound view once.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter called while this pass runs marks fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Each field is read once into a local, so one pass uses one consistent set of values.
        Integer intValue5 = this.intValue5;
        Integer intValue1 = this.intValue1;
        Integer intValue4 = this.intValue4;
        Integer intValue2 = this.intValue2;
        Integer intValue3 = this.intValue3;
        // Mask 0x23 covers intValue5, intValue1 and the full-pass bit; it gates the null checks
        // used later for the second progress text.
        long countFlags = dirtyFlags & 0x23L;
        boolean intValue5IsNull;
        boolean intValue1IsNull;
        int progress2;
        if (countFlags != 0L) {
            intValue5IsNull = intValue5 == null;
            intValue1IsNull = intValue1 == null;
            if (countFlags != 0L) {
                if (intValue5IsNull) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x23L) != 0L) {
                if (intValue1IsNull) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
            // Mask 0x22 leaves out intValue5, so progress2 depends only on intValue1; safeUnbox
            // turns null into 0.
            if ((dirtyFlags & 0x22L) != 0L) {
                progress2 = ViewDataBinding.safeUnbox(intValue1);
            } else {
                progress2 = 0;
            }
        } else {
            // These defaults are never written to views, because the code that uses them is gated
            // by the same 0x23 mask.
            progress2 = 0;
            intValue5IsNull = false;
            intValue1IsNull = false;
        }
        int progress1;
        String progressText1;
        if ((dirtyFlags & 0x2cL) != 0L) {
            // progress1 is unboxed only if intValue4 or the full bit changed; if only intValue2
            // changed it stays 0, but progressBar1 is not written then because its write checks
            // 0x24.
            progress1 = (dirtyFlags & 0x24L) != 0L ? ViewDataBinding.safeUnbox(intValue4) : 0;
            // The text takes intValue4 and intValue2 as boxed values, and a change to either one
            // reformats it.
            progressText1 = textView6.getResources().getString(2131821657, intValue4, intValue2);
        } else {
            progress1 = 0;
            progressText1 = null;
        }
        long stepFlags = dirtyFlags & 0x30L;
        int imageView3Visibility;
        Drawable imageView1Drawable;
        int loadingView2Visibility;
        int statusVisibility;
        int imageView4Visibility;
        int loadingView1Visibility;
        Drawable imageView3Drawable;
        int loadingView3Visibility;
        int loadingView4Visibility;
        Drawable imageView4Drawable;
        boolean stepIs0;
        int imageView2Visibility;
        int imageView1Visibility;
        Drawable imageView2Drawable;
        if (stepFlags != 0L) {
            // The step index decides which step icons, spinners and texts are shown.
            int step = ViewDataBinding.safeUnbox(intValue3);
            boolean stepBelow4 = step < 4;
            boolean stepIs1 = step == 1;
            boolean stepAbove1 = step > 1;
            stepIs0 = step == 0;
            boolean stepBelow2 = step < 2;
            boolean stepIs3 = step == 3;
            boolean stepIs2 = step == 2;
            boolean stepBelow3 = step < 3;
            boolean stepIs4 = step == 4;
            boolean stepAbove0 = step > 0;
            if (stepFlags != 0L) {
                if (stepBelow4) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0L) {
                if (stepIs1) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0L) {
                if (stepAbove1) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0L) {
                if (stepIs0) {
                    dirtyFlags |= 0x800000L;
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x1000000000L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0L) {
                if (stepBelow2) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0L) {
                if (stepIs3) {
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0L) {
                if (stepIs2) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x400000000L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0L) {
                if (stepBelow3) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0L) {
                if (stepIs4) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0L) {
                if (stepAbove0) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // Each icon and spinner pair swaps at one step: iconView1 and loadingView1 at 2,
            // iconView4 and loadingView4 at 3, and iconView2 and loadingView2 at 4. loadingView3
            // shows only at step 1. Above step 4, every spinner is gone and every icon takes the
            // second drawable id. 0 and 8 are View.VISIBLE and View.GONE.
            int imageView2DrawableId = stepBelow4 ? 2131230863 : 2131624029;
            // Worked example, step 2: loadingView3 gone, iconView3 visible with the second id,
            // iconView1 gone with loadingView1 visible, iconView4 visible with the first id,
            // iconView2 visible with the first id, and the panel shown.
            loadingView3Visibility = stepIs1 ? 0 : 8;
            imageView3Visibility = stepAbove1 ? 0 : 8;
            int imageView3DrawableId = stepIs0 ? 2131230863 : 2131624029;
            int imageView1DrawableId = stepBelow2 ? 2131230863 : 2131624029;
            loadingView4Visibility = stepIs3 ? 0 : 8;
            imageView4Visibility = stepIs3 ? 8 : 0;
            imageView1Visibility = stepIs2 ? 8 : 0;
            loadingView1Visibility = stepIs2 ? 0 : 8;
            int imageView4DrawableId = stepBelow3 ? 2131230863 : 2131624029;
            loadingView2Visibility = stepIs4 ? 0 : 8;
            imageView2Visibility = stepIs4 ? 8 : 0;
            // The panel is hidden only at step 0 or below, including a null step.
            statusVisibility = stepAbove0 ? 0 : 8;
            Context context = mRoot.getContext();
            // Drawables are resolved through AppCompatResources with the root view's context, so
            // vector resources load on older platform versions.
            imageView2Drawable = AppCompatResources.getDrawable(context, imageView2DrawableId);
            imageView3Drawable = AppCompatResources.getDrawable(mRoot.getContext(), imageView3DrawableId);
            imageView1Drawable = AppCompatResources.getDrawable(mRoot.getContext(), imageView1DrawableId);
            imageView4Drawable = AppCompatResources.getDrawable(mRoot.getContext(), imageView4DrawableId);
        } else {
            // Placeholder values; they are written to views only under mask 0x30, which also gates
            // this branch, so they never reach a view.
            loadingView3Visibility = 0;
            statusVisibility = 0;
            loadingView4Visibility = 0;
            loadingView1Visibility = 0;
            imageView1Visibility = 0;
            stepIs0 = false;
            loadingView2Visibility = 0;
            imageView3Visibility = 0;
            imageView2Visibility = 0;
            imageView4Visibility = 0;
            imageView2Drawable = null;
            imageView1Drawable = null;
            imageView4Drawable = null;
            imageView3Drawable = null;
        }
        // Same mask as countFlags, so intValue5IsNull and intValue1IsNull were computed whenever
        // this branch runs.
        long countTextFlags = dirtyFlags & 0x23L;
        String progressText2;
        if (countTextFlags != 0L) {
            // Null counts become 0 here, unlike the first text, which passes boxed values.
            // Example: intValue5 null and intValue1 3 format the string with arguments 3 and 0.
            int total = intValue5IsNull ? 0 : intValue5.intValue();
            int current = intValue1IsNull ? 0 : intValue1.intValue();
            progressText2 = textView7.getResources().getString(2131821657, Integer.valueOf(current), Integer.valueOf(total));
        } else {
            progressText2 = null;
        }
        // None of the setters here set bit 0x20, so these fixed texts are written on the full pass
        // the constructor requests.
        if ((0x20L & dirtyFlags) != 0L) {
            // The title is a string built by StringDecoder from two byte arrays, followed by a
            // string resource.
            TextViewBindingAdapter.setText(titleText, StringDecoder.decode(new byte[]{-61, 46}, new byte[]{-24, 14}) + titleText.getResources().getString(2131820778));
            // The resource is formatted with one empty-string argument.
            TextViewBindingAdapter.setText(textView5, textView5.getResources().getString(2131821580, ""));
            // A string resource followed by a suffix built by StringDecoder.
            TextViewBindingAdapter.setText(textView8, textView8.getResources().getString(2131822112) + StringDecoder.decode(new byte[]{-120}, new byte[]{-78, -112}));
        }
        if ((0x30L & dirtyFlags) != 0L) {
            // titleText is enabled only at step 0, which includes a null step.
            this.titleText.setEnabled(stepIs0);
            // The visibilities and drawables were all computed in the same 0x30 branch, so they
            // are applied together and the icon and spinner of each pair stay consistent.
            this.panelLayout.setVisibility(statusVisibility);
            this.loadingView1.setVisibility(loadingView1Visibility);
            this.loadingView2.setVisibility(loadingView2Visibility);
            this.loadingView3.setVisibility(loadingView3Visibility);
            this.loadingView4.setVisibility(loadingView4Visibility);
            this.iconView1.setImageDrawable(imageView1Drawable);
            this.iconView1.setVisibility(imageView1Visibility);
            this.iconView2.setImageDrawable(imageView2Drawable);
            this.iconView2.setVisibility(imageView2Visibility);
            this.iconView3.setImageDrawable(imageView3Drawable);
            this.iconView3.setVisibility(imageView3Visibility);
            this.iconView4.setImageDrawable(imageView4Drawable);
            this.iconView4.setVisibility(imageView4Visibility);
        }
        if ((dirtyFlags & 0x24L) != 0L) {
            // Written only when intValue4 changed or on a full pass, so a change to intValue2
            // alone does not reset this bar.
            this.progressBar1.setProgress(progress1);
        }
        if ((0x22L & dirtyFlags) != 0L) {
            // Tracks intValue1 only; a change to intValue5 alone does not touch this bar.
            this.progressBar2.setProgress(progress2);
        }
        if ((dirtyFlags & 0x2cL) != 0L) {
            // Rewritten when intValue4, intValue2 or the full-pass bit is set.
            TextViewBindingAdapter.setText(this.textView6, progressText1);
        }
        if (countTextFlags != 0L) {
            // Uses the gate computed before the step branch; the step bits are not part of mask
            // 0x23, so the same decision holds here.
            TextViewBindingAdapter.setText(this.textView7, progressText2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work only from this binding's own dirty bits; the flags are read under
        // the same lock the setters use.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setIntValue1(Integer integer) {
        // The value is stored in intValue3, the step read by executeBindings; bit 0x10 limits the
        // next pass to the step-driven views.
        this.intValue3 = integer;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setIntValue2(Integer integer) {
        // Bit 0x8 reformats only the first progress text; progressBar1 is left alone.
        this.intValue2 = integer;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setIntValue3(Integer integer) {
        // The value is stored in intValue5, used as the second argument of the second progress
        // text; bit 0x1 rewrites that text without touching progressBar2.
        this.intValue5 = integer;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setIntValue4(Integer integer) {
        // Bit 0x4 updates both progressBar1 and the first progress text.
        this.intValue4 = integer;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setIntValue5(Integer integer) {
        // The value is stored in intValue1; bit 0x2 updates progressBar2 and the second progress
        // text.
        this.intValue1 = integer;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered in the constructor, so no field change ever needs a
        // rebind.
        return false;
    }
}
