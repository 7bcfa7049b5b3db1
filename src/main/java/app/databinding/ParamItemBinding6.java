package app.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.zenlelia.powerinsight.bean.DeviceParamListItem;

public abstract class ParamItemBinding6 extends ViewDataBinding {

    public DeviceParamListItem item;
    public final ConstraintLayout rootLayout;
    public final Switch switchView;
    public final ExpandableTextView expandableText;
    public final AppCompatTextView descText;

    public final Barrier barrier;

    public final TextView rightLabel;

    public ParamItemBinding6(final Object bindingComponent, final View root, final int localFieldCount, final Barrier barrier, final TextView rightLabel, final ConstraintLayout rootLayout, final Switch switchView, final ExpandableTextView expandableText, final AppCompatTextView descText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.switchView = switchView;
        this.expandableText = expandableText;
        this.descText = descText;
        this.barrier = barrier;
        this.rightLabel = rightLabel;
    }

    public abstract void setItem(final DeviceParamListItem p0);
}
