/*
 * Base type for a binding that shows a java.io.File through two images, a ConstraintLayout and two
 * labels, held as final fields. The constructor passes the component, root and observer-slot count
 * to ViewDataBinding and stores the views. A concrete binding implements setFile and keeps the
 * file in mFile.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import java.io.File;

public abstract class FileBinding extends ViewDataBinding {
  public File mFile;

  public final AppCompatImageView firstImage;

  public final AppCompatImageView secondImage;

  public final ConstraintLayout main2;

  public final AppCompatTextView firstLabel;

  public final AppCompatTextView secondLabel;

  /**
   * A subclass passes the views in this parameter order, each assigned to the field of the same
   * name.
   */
  public FileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView firstImage, AppCompatImageView secondImage,
      ConstraintLayout main2, AppCompatTextView firstLabel, AppCompatTextView secondLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.main2 = main2;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  public abstract void setFile(File file);
}
