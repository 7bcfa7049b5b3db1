/*
 * Shows a file's name and size in two text labels. setFile stores the file, sets bit 0x1 and
 * requests a rebind, while the constructor sets bit 0x2 so that a first pass runs even with no
 * file. executeBindings reads the name and length once, formats the size in MiB or KiB and writes
 * both labels whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import java.io.File;

import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringDecoder;
import text.TextBuilderHelper;

public class FileInfoBindingImpl extends FileBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296582, 3);
    sViewsWithIds.put(2131296606, 4);
  }

  public FileInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sViewsWithIds));
  }
  /**
   * bindings[1] and bindings[2] are the two labels and have their tags cleared; slots 3 and 4 are
   * the image views found through sViewsWithIds.
   */
  private FileInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    this.firstLabel.setTag(null);
    this.secondLabel.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * No object is registered (the local field count is 0), so no field notice needs handling.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setFile(File file) {
    // The file itself is not observed, so later changes on disk show only after setFile is called
    // again.
    this.mFile = file;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    String fileName = null;
    long fileLength = 0;
    String fileSizeText = null;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    File file = mFile;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null file leaves the length at 0, which takes the KiB branch and formats 0.0, and the
        // name label is set to null.
        if (file != null) {
          fileName = file.getName();
          fileLength = file.length();
        }

        // above 1 MiB the size is shown in MiB, otherwise in KiB
        if (fileLength > 1048576L) {
          // Multiplying by 1.0 makes the division floating-point: 1,572,864 bytes gives 1.5 and
          // 2,097,152 bytes gives 2.0. Exactly 1,048,576 bytes is not above the limit and shows as
          // 1024.0 in the KiB branch.
          StringBuilder builder = new StringBuilder()
              .append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
              Double.valueOf(fileLength * 1.0 / 1.048576E06)));
          fileSizeText = TextBuilderHelper.build(new byte[]{-72, -12}, new byte[]{}, builder);
        } else {
          StringBuilder builder = new StringBuilder()
              .append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
              Double.valueOf(fileLength * 1.0 / 1024.0)));
          fileSizeText = TextBuilderHelper.build(new byte[]{}, new byte[]{}, builder);
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.firstLabel, fileName);
      this.secondLabel.setText(fileSizeText);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
