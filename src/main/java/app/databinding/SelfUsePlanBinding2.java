/*
 * Abstract binding for a plan screen. It holds a Group, a root layout, a SelfUsePlanLayout, a
 * RecyclerView and several text views, with no bindable variables and no setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelia.powerinsight.widget.SelfUsePlanLayout;

public abstract class SelfUsePlanBinding2 extends ViewDataBinding {
    public final Group group;
    public final ConstraintLayout root;
    public final SelfUsePlanLayout planLayout;
    public final RecyclerView list;
    public final TextView titleText;
    public final AppCompatTextView actionText;
    public final AppCompatTextView footerText;

    public final TextView title;

    /**
     * Fields are not filled from parameters of the same name: titleText receives indexText and
     * actionText receives quotaText. Subclasses must pass views by this signature's positions.
     */
    public SelfUsePlanBinding2(Object bindingComponent, View root, int localFieldCount, Group group, ConstraintLayout root2, SelfUsePlanLayout planLayout, RecyclerView list, TextView title, TextView indexText, AppCompatTextView actionText, AppCompatTextView quotaText, AppCompatTextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.group = group;
        // The root field takes root2, separate from the View given to the superclass.
        this.root = root2;
        this.planLayout = planLayout;
        this.list = list;
        this.titleText = indexText;
        this.actionText = quotaText;
        this.footerText = footerText;
        this.title = title;
    }

}
