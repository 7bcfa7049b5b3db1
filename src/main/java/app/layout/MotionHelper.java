/*
 * A ConstraintHelper that reads onShow and onHide flags from its XML attributes and stores a
 * progress value. When the helper references ids, setting the progress resolves them against the
 * parent ConstraintLayout and caches the views. Otherwise it walks the parent's children. It also
 * implements MotionScene's transition listener.
 */
package app.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

public class MotionHelper extends ConstraintHelper implements MotionScene.TransitionListener {
    public boolean useOnShow;
    public boolean useOnHide;
    public float progress;
    public View[] referencedViews = null;

    public float getProgress() {
        return this.progress;
    }

    /**
     * The progress is stored first, so getProgress returns it even if view resolution throws. With
     * a positive mCount, the parent must be a ConstraintLayout, or the cast throws
     * ClassCastException.
     */
    public void setProgress(float p) {
        this.progress = p;
        int count = this.mCount;
        int i = 0;
        if (count > 0) {
            ConstraintLayout layout = (ConstraintLayout) getParent();
            // Resolve the referenced ids to views of the parent layout
            if (this.mViews == null || this.mViews.length != this.mCount) {
                // The array is reallocated only when the id count changed, so repeated progress
                // updates reuse it.
                this.mViews = new View[this.mCount];
            }
            for (int j = 0; j < this.mCount; j++) {
                // An id with no matching child in the layout can leave a null entry here.
                this.mViews[j] = layout.getViewById(this.mIds[j]);
            }
            // referencedViews shares the mViews array, so later refreshes show through both.
            this.referencedViews = this.mViews;
            while (i < this.mCount) {
                View view = this.referencedViews[i];
                i++;
            }
            return;
        }
        ViewGroup group = (ViewGroup) getParent();
        int count2 = group.getChildCount();
        while (i < count2) {
            View view2 = group.getChildAt(i);
            if (view2 instanceof MotionHelper) {
            }
            i++;
        }
    }

    @Override // androidx.constraintlayout.widget.ConstraintHelper
    public void init(AttributeSet attrs) {
        super.init(attrs);
        if (attrs != null) {
            // Attributes are read only when inflated with attributes. An absent attribute keeps
            // the field's current value, false by default, because getBoolean falls back to it.
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MotionHelper);
            int n = array.getIndexCount();
            for (int i = 0; i < n; i++) {
                int attr = array.getIndex(i);
                if (attr == R.styleable.MotionHelper_onShow) {
                    this.useOnShow = array.getBoolean(attr, this.useOnShow);
                } else if (attr == R.styleable.MotionHelper_onHide) {
                    this.useOnHide = array.getBoolean(attr, this.useOnHide);
                }
            }
            array.recycle();
        }
    }

    public MotionHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // MotionScene.TransitionListener
    public void onTransitionChange(MotionScene motionScene, int startId, int endId, float utstantaneousProgress) {
    }

    @Override // MotionScene.TransitionListener
    public void onTransitionCompleted(MotionScene motionScene, int startId, int endId) {
    }
}
