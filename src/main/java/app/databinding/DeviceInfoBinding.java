/*
 * Declares the views of a device information layout and the bean bound to them, leaving the
 * binding code to a subclass. A concrete subclass passes the views it found in the layout to the
 * constructor, which only stores them, and implements setDeviceInfo to accept a new bean.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.DeviceInformation;

public abstract class DeviceInfoBinding extends ViewDataBinding {

    /**
     * Bean the subclass binds from; it is nullable, so any code reading it must handle null.
     */
    public @Nullable DeviceInformation deviceInfo;
    public @NonNull final com.qmuiteam.qmui.layout.QMUIConstraintLayout rootLayout;
    public @NonNull final AppCompatTextView titleView;
    public @NonNull final AppCompatTextView snView;
    public @NonNull final AppCompatTextView modelView;
    public @NonNull final AppCompatTextView versionView;
    public @NonNull final AppCompatTextView ipView;
    public @NonNull final AppCompatTextView macView;
    public @NonNull final AppCompatTextView timeView;
    public @NonNull final AppCompatTextView statusView;

  /**
   * Unlike the value views above, the barrier, guideline and label views carry no nullness
   * annotation.
   */
  public final Barrier barrier;

  public final Guideline guideline;

  public final AppCompatTextView snText;

  public final AppCompatTextView modelText;

  public final AppCompatTextView ipText;

  public final AppCompatTextView statusText;

    /**
     * Parameters are not in field order (barrier comes before rootLayout, statusText is last), so
     * a subclass must pass each view in the position of this signature.
     */
    public DeviceInfoBinding(Object bindingComponent, View root, int localFieldCount,
                             Barrier barrier,
                             QMUIConstraintLayout rootLayout,
                             Guideline guideline,
                             AppCompatTextView titleView,
                             AppCompatTextView snText,
                             AppCompatTextView snView,
                             AppCompatTextView modelText,
                             AppCompatTextView modelView,
                             AppCompatTextView versionView,
                             AppCompatTextView ipText,
                             AppCompatTextView ipView,
                             AppCompatTextView macView,
                             AppCompatTextView timeView,
                             AppCompatTextView statusView,
                             AppCompatTextView statusText
    ) {
        // localFieldCount tells the ViewDataBinding base how many observable fields the subclass
        // may register.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout= rootLayout;
        this.titleView=  titleView;
        this.snView=  snView;
        this.modelView=  modelView;
        this.versionView=  versionView;
        this.ipView=  ipView;
        this.macView=  macView;
        this.timeView=  timeView;
        this.statusView=  statusView;
        this.barrier = barrier;
        this.guideline = guideline;
        this.snText = snText;
        this.modelText = modelText;
        this.ipText = ipText;
        this.statusText = statusText;
    }

    /**
     * Abstract, so every concrete subclass supplies its own handling of a new or null bean.
     */
    public abstract void setDeviceInfo(@Nullable com.zenlelia.powerinsight.bean.DeviceInformation deviceInfo);
}
