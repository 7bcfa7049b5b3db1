/*
 * Holds the views of a scan form together with a bound PlcScanBean. The form has an IP input with
 * a scan button and a result area of text fields. Subclasses supply the views through the
 * constructor and implement setPlcScan to receive the bean.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.PlcScanBean;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public abstract class PlcScanEditBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText ip;
    @NonNull
    public final MyAlphaImgButton scan;
    @NonNull
    public final AppCompatTextView ipText;
    @NonNull
    public final AppCompatTextView macText;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final AppCompatTextView model;
    @NonNull
    public final AppCompatTextView version;

    /**
     * The constructor does not set this field, so it starts null.
     */
    @Bindable
    public PlcScanBean mPlcScan;

    public final ConstraintLayout inputLayout;

    public final QMUIConstraintLayout resultLayout;

    public final ConstraintLayout scanLayout;

    public final AppCompatTextView mac;

    public final AppCompatTextView id;

    public PlcScanEditBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatEditText ip, MyAlphaImgButton scan, ConstraintLayout inputLayout,
            QMUIConstraintLayout resultLayout, ConstraintLayout scanLayout, AppCompatTextView ip1,
            AppCompatTextView ip2, AppCompatTextView ip3, AppCompatTextView mac, AppCompatTextView mac1,
            AppCompatTextView id, AppCompatTextView typeDecode, AppCompatTextView version) {
        super(bindingComponent, root, localFieldCount);
        this.ip = ip;
        this.scan = scan;
        // Parameter names do not match field names here: ip1, ip2, ip3, mac1 and typeDecode are
        // stored in ipText, macText, name, model and version. The parameters mac and id keep their
        // names.
        this.ipText = ip1;
        this.macText = ip2;
        this.name = ip3;
        this.model = mac1;
        this.version = typeDecode;
        this.inputLayout = inputLayout;
        this.resultLayout = resultLayout;
        this.scanLayout = scanLayout;
        this.mac = mac;
        this.id = id;
    }

    public abstract void setPlcScan(@Nullable PlcScanBean plcScan);
}
