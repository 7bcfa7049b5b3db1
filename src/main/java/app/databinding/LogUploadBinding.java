/*
 * Declares the views of a log entry layout, made of a root layout, ten value text views and ten
 * label text views, together with the LogUploadBean the layout shows. The constructor only stores
 * the views. setLogUpload is abstract, so the mapping from the bean to the texts lives in a
 * subclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.LogUploadBean;

public abstract class LogUploadBinding extends ViewDataBinding {
   public final AppCompatTextView logTimeText;
   public final AppCompatTextView logLevelText;
   public final AppCompatTextView logTagText;
   public final AppCompatTextView logMessageText;
   public final AppCompatTextView logUserText;
   public final AppCompatTextView logDeviceText;
   public final AppCompatTextView logVersionText;
   public final AppCompatTextView logSizeText;
   public final AppCompatTextView logUploadStateText;
   public final AppCompatTextView logRemarkText;
   /**
    * Not final; it starts null and no code in this class assigns it.
    */
   public LogUploadBean logUpload;
   public final QMUIConstraintLayout rootLayout;

   public final AppCompatTextView label1;

   public final AppCompatTextView label2;

   public final AppCompatTextView label3;

   public final AppCompatTextView label4;

   public final AppCompatTextView label5;

   public final AppCompatTextView label6;

   public final AppCompatTextView label7;

   public final AppCompatTextView label8;

   public final AppCompatTextView label9;

   public final AppCompatTextView label10;

   /**
    * After the root, the arguments alternate a value view and a label view, for example
    * logTimeText, label1, logLevelText, label2. All of them share one type, so swapping two still
    * compiles but shows text in the wrong place.
    */
   public LogUploadBinding(Object bindingComponent, View root, int localFieldCount, QMUIConstraintLayout rootLayout, AppCompatTextView logTimeText, AppCompatTextView label1, AppCompatTextView logLevelText, AppCompatTextView label2, AppCompatTextView logTagText, AppCompatTextView label3, AppCompatTextView logMessageText, AppCompatTextView label4, AppCompatTextView logUserText, AppCompatTextView label5, AppCompatTextView logDeviceText, AppCompatTextView label6, AppCompatTextView logVersionText, AppCompatTextView label7, AppCompatTextView logSizeText, AppCompatTextView label8, AppCompatTextView logUploadStateText, AppCompatTextView label9, AppCompatTextView logRemarkText, AppCompatTextView label10) {
      super(bindingComponent, root, localFieldCount);
      this.rootLayout = rootLayout;
      this.logTimeText = logTimeText;
      this.logLevelText = logLevelText;
      this.logTagText = logTagText;
      this.logMessageText = logMessageText;
      this.logUserText = logUserText;
      this.logDeviceText = logDeviceText;
      this.logVersionText = logVersionText;
      this.logSizeText = logSizeText;
      this.logUploadStateText = logUploadStateText;
      this.logRemarkText = logRemarkText;
      this.label1 = label1;
      this.label2 = label2;
      this.label3 = label3;
      this.label4 = label4;
      this.label5 = label5;
      this.label6 = label6;
      this.label7 = label7;
      this.label8 = label8;
      this.label9 = label9;
      this.label10 = label10;
   }

   /**
    * Abstract; this class itself never reads logUpload.
    */
   public abstract void setLogUpload(LogUploadBean logUpload);
}
