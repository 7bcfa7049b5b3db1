/*
 * Holds typed references to a screen's back button, recycler view, container, title and scan text
 * views for subclasses to fill. The constructor forwards the component, root and observed-field
 * count to ViewDataBinding. It then stores each argument in the field of the same role.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.widget.EmptyRecyclerView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public abstract class RecyclerBindingBase extends ViewDataBinding {
    @NonNull
    public final MyAlphaImgButton backButton;

    @NonNull
    public final EmptyRecyclerView recyclerView;

    public final ConstraintLayout constraintLayout;

    public final TextView titleText;

    public final AppCompatTextView scanCountText;

    public final AppCompatTextView scanSettingsText;

    /**
     * The container argument comes before the recycler argument, so callers must pass them in that
     * order even though the fields are assigned differently.
     */
    public RecyclerBindingBase(Object component, View root, int fieldCount,
                               MyAlphaImgButton goBackButton,
                               ConstraintLayout constraintLayout, EmptyRecyclerView recycler,
                               TextView titleText, AppCompatTextView scanCountText,
                               AppCompatTextView scanSettingsText) {
        super(component, root, fieldCount);
        this.backButton = goBackButton;
        this.recyclerView = recycler;
        this.constraintLayout = constraintLayout;
        this.titleText = titleText;
        this.scanCountText = scanCountText;
        this.scanSettingsText = scanSettingsText;
    }


}
