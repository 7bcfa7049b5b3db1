/*
 * Holds the views of a list page with a header: a refreshable recycler view, an empty-state text,
 * a back button and a title. The constructor stores the views a subclass passes in, following the
 * parameter order, which places headerLayout second even though it is declared after the list
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlelia.powerinsight.widget.EmptyRecyclerView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public abstract class FragmentListBinding extends ViewDataBinding  {

    public final MyAlphaImgButton backButton;
    public final EmptyRecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final TextView emptyText;


    public final ConstraintLayout headerLayout;

    public final AppCompatTextView titleText;

    public FragmentListBinding(Object bindingComponent, View root, int localFieldCount
         , MyAlphaImgButton backButton
         , ConstraintLayout headerLayout
         , EmptyRecyclerView recyclerView
         , SmartRefreshLayout refreshLayout
         , TextView emptyText
         , AppCompatTextView titleText) {
        // Forwards localFieldCount so the parent can allocate one listener slot per observed
        // object.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
    }
}
