/*
 * Runs as a global layout callback that keeps the bottom padding of an activity's content layout
 * equal to how far a watched view extends below the window's visible frame. One constructor per
 * activity type stores the activity as an Object and fixes a mode from 0 to 8. onGlobalLayout
 * switches on that mode to cast the activity back and pick its binding's layout: rootLayout for
 * modes 0, 1, 2 and 8, contentLayout for the others. Each case computes the view's height minus
 * the visible frame's bottom and pads by that amount when it is positive, or resets to zero,
 * writing only on a change. Mode 5 instead uses a threshold of 200 pixels both to pad and to
 * clear.
 */
package app.ui2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.zenlelia.baselibrary.utils.LogUtils;
import com.zenlelia.powerinsight.ui.welmero.talnonix.TalnoNixActivity;
import com.zenlelia.powerinsight.ui.collection.talnonix.TalnoNixRodActivity;
import com.zenlelia.powerinsight.ui.collection.talnonix.SAUAntiReverseActivity;
import com.zenlelia.powerinsight.ui.collection.ethset.CollectionEthSetActivity;
import com.zenlelia.powerinsight.ui.collection.meter.MeterSetActivity;
import com.zenlelia.powerinsight.ui.detail.drycontact.DryContactActivity;
import com.zenlelia.powerinsight.ui.detail.ips.ItalyIpsSetValueActivity;
import com.zenlelia.powerinsight.ui.detail.set.BasisSetActivity;
import com.zenlelia.powerinsight.ui.detail.set.ParamSetActivityNew;

import kotlin.jvm.internal.Intrinsics;
import app.databinding.ActivityBasisSetBinding;
import app.databinding.ActivityTabsBinding;
import app.databinding.ContentBinding;
import app.databinding.ContentBindingBase;
import app.databinding.FragmentRecordBinding2;
import app.databinding.RecyclerPanelBinding3;
import strings.StringDecoder;

/**
 * Pads the activity's content at the bottom by the part of the view hidden
 * below the visible window frame, e.g. by the soft keyboard.
 */
public final class LayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Selects the switch case in onGlobalLayout. Only the constructors set it, to a value from 0
     * to 8, and 8 is handled by the default branch.
     */
    public final int mode;
    /**
     * Held as Object because the nine activity types share no type used here. Each case casts it
     * to the type its mode implies, so the mode and the stored activity must match or the cast
     * throws ClassCastException.
     */
    public final Object activity;
    /**
     * The view measured against the visible display frame; its height in pixels is compared with
     * the frame's bottom edge.
     */
    public final View view;

    @Override
    public final void onGlobalLayout() {
        // All nine cases follow the same steps; only the activity type, binding class, layout
        // field and, in mode 5, the thresholds differ, so a change to the logic must be made in
        // each case.
        switch (mode) {
            case 0: {
                // Example: view height 2000, visible frame bottom 1300 while the keyboard is up,
                // so the covered height is 700 and the padding becomes 700; when the keyboard
                // hides the bottom returns to 2000, the value is 0 and the padding is reset.
                View view10 = this.view;
                TalnoNixActivity talnoNixActivity = (TalnoNixActivity) this.activity;
                int defaultIndex = TalnoNixActivity.DEFAULT_INDEX;
                // Casting null does not throw in Java, so this check is where a null activity
                // fails, before any layout is touched.
                Intrinsics.checkNotNullParameter(talnoNixActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A fresh Rect on each pass, filled in place by getWindowVisibleDisplayFrame.
                Rect rect = new Rect();
                view10.getWindowVisibleDisplayFrame(rect);
                int height = view10.getHeight() - rect.bottom;
                // A zero or negative value both mean nothing is covered and lead to the reset
                // branch.
                if (height > 0) {
                    // setPadding also sets left, top and right to 0, so any other padding on this
                    // layout is replaced. Writing only when the bottom padding differs leaves the
                    // layout untouched on repeated layout passes with the same frame.
                    if (((RecyclerPanelBinding3) talnoNixActivity.getBinding()).rootLayout.getPaddingBottom() != height) {
                        ((RecyclerPanelBinding3) talnoNixActivity.getBinding()).rootLayout.setPadding(0, 0, 0, height);
                        return;
                    }
                    return;
                } else if (((RecyclerPanelBinding3) talnoNixActivity.getBinding()).rootLayout.getPaddingBottom() != 0) {
                    ((RecyclerPanelBinding3) talnoNixActivity.getBinding()).rootLayout.setPadding(0, 0, 0, 0);
                    return;
                } else {
                    return;
                }
            }
            // Same steps as mode 0, for a TalnoNixRodActivity and its RecyclerPanelBinding3
            // rootLayout.
            case 1: {
                View view11 = this.view;
                TalnoNixRodActivity talnoNixRodActivity = (TalnoNixRodActivity) this.activity;
                int defaultCode = TalnoNixRodActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(talnoNixRodActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Rect rect2 = new Rect();
                view11.getWindowVisibleDisplayFrame(rect2);
                int height2 = view11.getHeight() - rect2.bottom;
                if (height2 > 0) {
                    if (((RecyclerPanelBinding3) talnoNixRodActivity.getBinding()).rootLayout.getPaddingBottom() != height2) {
                        ((RecyclerPanelBinding3) talnoNixRodActivity.getBinding()).rootLayout.setPadding(0, 0, 0, height2);
                        return;
                    }
                    return;
                } else if (((RecyclerPanelBinding3) talnoNixRodActivity.getBinding()).rootLayout.getPaddingBottom() != 0) {
                    ((RecyclerPanelBinding3) talnoNixRodActivity.getBinding()).rootLayout.setPadding(0, 0, 0, 0);
                    return;
                } else {
                    return;
                }
            }
            // Same steps as mode 0, for an SAUAntiReverseActivity and its RecyclerPanelBinding3
            // rootLayout.
            case 2: {
                View view12 = this.view;
                SAUAntiReverseActivity sAUAntiReverseActivity = (SAUAntiReverseActivity) this.activity;
                int zeroValue = SAUAntiReverseActivity.zeroValue;
                Intrinsics.checkNotNullParameter(sAUAntiReverseActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Rect rect3 = new Rect();
                view12.getWindowVisibleDisplayFrame(rect3);
                int height3 = view12.getHeight() - rect3.bottom;
                if (height3 > 0) {
                    if (((RecyclerPanelBinding3) sAUAntiReverseActivity.getBinding()).rootLayout.getPaddingBottom() != height3) {
                        ((RecyclerPanelBinding3) sAUAntiReverseActivity.getBinding()).rootLayout.setPadding(0, 0, 0, height3);
                        return;
                    }
                    return;
                } else if (((RecyclerPanelBinding3) sAUAntiReverseActivity.getBinding()).rootLayout.getPaddingBottom() != 0) {
                    ((RecyclerPanelBinding3) sAUAntiReverseActivity.getBinding()).rootLayout.setPadding(0, 0, 0, 0);
                    return;
                } else {
                    return;
                }
            }
            // Same steps as mode 0, but the padded view is the contentLayout of a
            // CollectionEthSetActivity's ContentBinding.
            case 3: {
                View view13 = this.view;
                CollectionEthSetActivity collectionEthSetActivity = (CollectionEthSetActivity) this.activity;
                int defaultPosition = CollectionEthSetActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(collectionEthSetActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Rect rect4 = new Rect();
                view13.getWindowVisibleDisplayFrame(rect4);
                int height4 = view13.getHeight() - rect4.bottom;
                if (height4 > 0) {
                    if (((ContentBinding) collectionEthSetActivity.getBinding()).contentLayout.getPaddingBottom() != height4) {
                        ((ContentBinding) collectionEthSetActivity.getBinding()).contentLayout.setPadding(0, 0, 0, height4);
                        return;
                    }
                    return;
                } else if (((ContentBinding) collectionEthSetActivity.getBinding()).contentLayout.getPaddingBottom() != 0) {
                    ((ContentBinding) collectionEthSetActivity.getBinding()).contentLayout.setPadding(0, 0, 0, 0);
                    return;
                } else {
                    return;
                }
            }
            // Same steps as mode 0, applied to the contentLayout of a MeterSetActivity's
            // FragmentRecordBinding2.
            case 4: {
                View view14 = this.view;
                MeterSetActivity meterSetActivity = (MeterSetActivity) this.activity;
                int defaultFlag = MeterSetActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(meterSetActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Rect rect5 = new Rect();
                view14.getWindowVisibleDisplayFrame(rect5);
                int height5 = view14.getHeight() - rect5.bottom;
                if (height5 > 0) {
                    if (((FragmentRecordBinding2) meterSetActivity.getBinding()).contentLayout.getPaddingBottom() != height5) {
                        ((FragmentRecordBinding2) meterSetActivity.getBinding()).contentLayout.setPadding(0, 0, 0, height5);
                        return;
                    }
                    return;
                } else if (((FragmentRecordBinding2) meterSetActivity.getBinding()).contentLayout.getPaddingBottom() != 0) {
                    ((FragmentRecordBinding2) meterSetActivity.getBinding()).contentLayout.setPadding(0, 0, 0, 0);
                    return;
                } else {
                    return;
                }
            }
            // For a DryContactActivity with an ActivityTabsBinding contentLayout, pads and clears
            // by a threshold rather than by a positive check.
            case 5: {
                View view15 = this.view;
                DryContactActivity dryContactActivity = (DryContactActivity) this.activity;
                int defaultIndex = DryContactActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(dryContactActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Rect rect6 = new Rect();
                view15.getWindowVisibleDisplayFrame(rect6);
                // Example: a covered height of 150 leaves the padding alone, while 700 sets it to
                // 700.
                int height6 = view15.getHeight() - rect6.bottom;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                int logLevel = LogUtils.level;
                // here only a covered height above 200 counts as a shown keyboard
                if (height6 > 200) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    if (((ActivityTabsBinding) dryContactActivity.getBinding()).contentLayout.getPaddingBottom() != height6) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        ((ActivityTabsBinding) dryContactActivity.getBinding()).contentLayout.setPadding(0, 0, 0, height6);
                        return;
                    }
                    return;
                }
                // Reached when the covered height is 200 or less, including zero and negative
                // values.
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // The padding this case writes is either above 200 or 0, so clearing only values
                // above 200 undoes its own padding. A bottom padding of 200 or less, from any
                // source, is left as it is.
                if (((ActivityTabsBinding) dryContactActivity.getBinding()).contentLayout.getPaddingBottom() > 200) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    ((ActivityTabsBinding) dryContactActivity.getBinding()).contentLayout.setPadding(0, 0, 0, 0);
                    return;
                }
                return;
            }
            // Same steps as mode 0, for the contentLayout of an ItalyIpsSetValueActivity's
            // ContentBindingBase.
            case 6: {
                View view16 = this.view;
                ItalyIpsSetValueActivity italyIpsSetValueActivity = (ItalyIpsSetValueActivity) this.activity;
                int defaultResult = ItalyIpsSetValueActivity.DEFAULT_RESULT;
                Intrinsics.checkNotNullParameter(italyIpsSetValueActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Rect rect7 = new Rect();
                view16.getWindowVisibleDisplayFrame(rect7);
                int height7 = view16.getHeight() - rect7.bottom;
                if (height7 > 0) {
                    if (((ContentBindingBase) italyIpsSetValueActivity.getBinding()).contentLayout.getPaddingBottom() != height7) {
                        ((ContentBindingBase) italyIpsSetValueActivity.getBinding()).contentLayout.setPadding(0, 0, 0, height7);
                        return;
                    }
                    return;
                } else if (((ContentBindingBase) italyIpsSetValueActivity.getBinding()).contentLayout.getPaddingBottom() != 0) {
                    ((ContentBindingBase) italyIpsSetValueActivity.getBinding()).contentLayout.setPadding(0, 0, 0, 0);
                    return;
                } else {
                    return;
                }
            }
            // Same steps as mode 0, for the contentLayout of a BasisSetActivity's
            // ActivityBasisSetBinding.
            case 7: {
                View view17 = this.view;
                BasisSetActivity basisSetActivity = (BasisSetActivity) this.activity;
                int zeroIndex = BasisSetActivity.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(basisSetActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Rect rect8 = new Rect();
                view17.getWindowVisibleDisplayFrame(rect8);
                int height8 = view17.getHeight() - rect8.bottom;
                if (height8 > 0) {
                    if (((ActivityBasisSetBinding) basisSetActivity.getBinding()).contentLayout.getPaddingBottom() != height8) {
                        ((ActivityBasisSetBinding) basisSetActivity.getBinding()).contentLayout.setPadding(0, 0, 0, height8);
                        return;
                    }
                    return;
                } else if (((ActivityBasisSetBinding) basisSetActivity.getBinding()).contentLayout.getPaddingBottom() != 0) {
                    ((ActivityBasisSetBinding) basisSetActivity.getBinding()).contentLayout.setPadding(0, 0, 0, 0);
                    return;
                } else {
                    return;
                }
            }
            // Handles mode 8, set by the ParamSetActivityNew constructor, padding its
            // RecyclerPanelBinding3 rootLayout. Any mode outside 0 to 8 would also land here and
            // need the activity to be a ParamSetActivityNew.
            default: {
                View view18 = this.view;
                ParamSetActivityNew paramSetActivityNew = (ParamSetActivityNew) this.activity;
                int defaultIndex = ParamSetActivityNew.defaultIndex;
                Intrinsics.checkNotNullParameter(paramSetActivityNew, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Rect rect9 = new Rect();
                view18.getWindowVisibleDisplayFrame(rect9);
                int height9 = view18.getHeight() - rect9.bottom;
                if (height9 > 0) {
                    if (((RecyclerPanelBinding3) paramSetActivityNew.getBinding()).rootLayout.getPaddingBottom() != height9) {
                        ((RecyclerPanelBinding3) paramSetActivityNew.getBinding()).rootLayout.setPadding(0, 0, 0, height9);
                        return;
                    }
                    return;
                } else if (((RecyclerPanelBinding3) paramSetActivityNew.getBinding()).rootLayout.getPaddingBottom() != 0) {
                    ((RecyclerPanelBinding3) paramSetActivityNew.getBinding()).rootLayout.setPadding(0, 0, 0, 0);
                    return;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Each overload fixes the mode for its activity type, so the switch in onGlobalLayout always
     * sees a mode that matches the stored activity. Mode 0 here.
     */
    public LayoutHandler(View view, TalnoNixActivity activity) {
        this.mode = 0;
        this.view = view;
        this.activity = activity;
    }

    /**
     * Mode 1, a TalnoNixRodActivity.
     */
    public LayoutHandler(View view, TalnoNixRodActivity activity) {
        this.mode = 1;
        this.view = view;
        this.activity = activity;
    }

    /**
     * Mode 2, an SAUAntiReverseActivity.
     */
    public LayoutHandler(View view, SAUAntiReverseActivity activity) {
        this.mode = 2;
        this.view = view;
        this.activity = activity;
    }

    /**
     * Mode 3, a CollectionEthSetActivity.
     */
    public LayoutHandler(View view, CollectionEthSetActivity activity) {
        this.mode = 3;
        this.view = view;
        this.activity = activity;
    }

    /**
     * Mode 4, a MeterSetActivity.
     */
    public LayoutHandler(View view, MeterSetActivity activity) {
        this.mode = 4;
        this.view = view;
        this.activity = activity;
    }

    /**
     * Mode 5, a DryContactActivity, the only case with the 200-pixel thresholds.
     */
    public LayoutHandler(View view, DryContactActivity activity) {
        this.mode = 5;
        this.view = view;
        this.activity = activity;
    }

    /**
     * Mode 6, an ItalyIpsSetValueActivity.
     */
    public LayoutHandler(View view, ItalyIpsSetValueActivity activity) {
        this.mode = 6;
        this.view = view;
        this.activity = activity;
    }

    /**
     * Mode 7, a BasisSetActivity.
     */
    public LayoutHandler(View view, BasisSetActivity activity) {
        this.mode = 7;
        this.view = view;
        this.activity = activity;
    }

    /**
     * Mode 8 has no case of its own and is handled by the default branch.
     */
    public LayoutHandler(View view, ParamSetActivityNew activity) {
        this.mode = 8;
        this.view = view;
        this.activity = activity;
    }
}
