/*
 * Abstract binding for a layout with a root constraint layout and four multi-line text views,
 * exposed as final fields, plus a NFCInvRSTBean variable; subclasses pass the views to the
 * constructor and implement setNfcInvResult.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.NFCInvRSTBean;
import com.zenlelia.powerinsight.widget.MultiLineLeftTextView;

public abstract class NfcInvResultBinding extends ViewDataBinding {

    @NonNull
    public final QMUIConstraintLayout rootLayout;
    @NonNull
    public final MultiLineLeftTextView infoView1;
    @NonNull
    public final MultiLineLeftTextView infoView2;
    @NonNull
    public final MultiLineLeftTextView infoView3;
    @NonNull
    public final MultiLineLeftTextView infoView4;
    /**
     * Holds the bound bean; unlike the views it is not final.
     */
    public NFCInvRSTBean nfcInvResult;

    public NfcInvResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , QMUIConstraintLayout rootLayout
        , MultiLineLeftTextView infoView1, MultiLineLeftTextView infoView2
        , MultiLineLeftTextView infoView3, MultiLineLeftTextView infoView4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.infoView1 = infoView1;
        this.infoView2 = infoView2;
        this.infoView3 = infoView3;
        this.infoView4 = infoView4;
    }

    /**
     * Takes the bean to bind; null is allowed, and the subclass decides how it reaches the four
     * text views.
     */
    public abstract void setNfcInvResult(@Nullable NFCInvRSTBean nfcInvResult);

}
