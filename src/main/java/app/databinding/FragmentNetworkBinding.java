/*
 * Declares the view references of a network page. It combines a wave animation area, a status
 * text, two round buttons with matching Group views, and a refreshable list with an empty-state
 * text. Subclasses pass the inflated views to the constructor, which assigns each to a final field
 * so code can reach them without lookups. No data variables or binding logic live here.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlelia.powerinsight.widget.EmptyRecyclerView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;
import com.zenlelia.powerinsight.widget.WaveView;

public abstract class FragmentNetworkBinding extends ViewDataBinding  {

    public final MyRoundButton firstButton;
    public final MyRoundButton secondButton;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references. Showing or
     * hiding firstGroup or secondGroup therefore affects a whole set of widgets, not a single one.
     */
    public final Group firstGroup;
    public final Group secondGroup;
    public final MyAlphaImgButton backButton;
    public final ConstraintLayout rootLayout;
    public final EmptyRecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final TextView emptyText;
    public final WaveView waveView;


    public final RelativeLayout waveLayout;

    public final ConstraintLayout contentLayout;

    public final AppCompatTextView statusText;

    /**
     * Parameters place waveLayout and contentLayout before the list views, unlike the field
     * declarations, and subclasses must follow the parameters. The two MyRoundButton and the two
     * Group parameters can be swapped without any compile error.
     */
    public FragmentNetworkBinding(Object bindingComponent, View root, int localFieldCount
         , MyRoundButton firstButton
         , MyRoundButton secondButton
         , Group firstGroup
         , Group secondGroup
         , MyAlphaImgButton backButton
         , ConstraintLayout rootLayout
         , RelativeLayout waveLayout
         , ConstraintLayout contentLayout
         , EmptyRecyclerView recyclerView
         , SmartRefreshLayout refreshLayout
         , AppCompatTextView subtitleText
         , AppCompatTextView titleText
         , TextView emptyText
         , AppCompatTextView statusText
         , WaveView waveView) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.emptyText = emptyText;
        this.waveView = waveView;
        this.waveLayout = waveLayout;
        this.contentLayout = contentLayout;
        this.statusText = statusText;
    }
}
