/*
 * Abstract binding for a scan-result row. It holds a delete button, the root layout and seven text
 * views, plus the PlcScanBean the row shows, which subclasses set through setPlc.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.PlcScanBean;

public abstract class PlcScanItemBinding extends ViewDataBinding {
    public final AppCompatImageButton deleteButton;
    public final QMUIConstraintLayout root;
    public final AppCompatTextView addressText;
    public final AppCompatTextView factoryText;
    public final AppCompatTextView portText;
    public final AppCompatTextView snText;
    public PlcScanBean plc;

    public final AppCompatTextView title;

    public final AppCompatTextView factory;

    public final AppCompatTextView port;

    /**
     * Text views arrive in the order addressText, title, factoryText, factory, portText, port,
     * snText, which differs from the field declaration order. Each is stored under its parameter's
     * name, so subclasses must follow this signature.
     */
    public PlcScanItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageButton deleteButton, QMUIConstraintLayout root2, AppCompatTextView addressText, AppCompatTextView title, AppCompatTextView factoryText, AppCompatTextView factory, AppCompatTextView portText, AppCompatTextView port, AppCompatTextView snText) {
        super(bindingComponent, root, localFieldCount);
        this.deleteButton = deleteButton;
        // The root field takes root2, separate from the View given to the superclass.
        this.root = root2;
        this.addressText = addressText;
        this.factoryText = factoryText;
        this.portText = portText;
        this.snText = snText;
        this.title = title;
        this.factory = factory;
        this.port = port;
    }

    public abstract void setPlc(PlcScanBean plc);
}
