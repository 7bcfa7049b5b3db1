/*
 * Abstract binding that only holds the views of a form: four edit texts, two image views, an image
 * button, three numbered-by-word text views, five constraint layouts and three more text views. It
 * declares no bound variables and no setters; a subclass passes every view to the constructor,
 * which copies each into a final field that callers reach directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public abstract class EditFormBinding2 extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText firstEditText;
    @NonNull
    public final AppCompatEditText secondEditText;
    @NonNull
    public final AppCompatEditText thirdEditText;
    @NonNull
    public final AppCompatEditText fourthEditText;
    @NonNull
    public final AppCompatImageView firstImageView;
    @NonNull
    public final AppCompatImageView secondImageView;
    @NonNull
    public final MyAlphaImgButton imgButton;
    @NonNull
    public final AppCompatTextView firstTextView;
    @NonNull
    public final AppCompatTextView secondTextView;
    @NonNull
    public final AppCompatTextView thirdTextView;

    public final ConstraintLayout constraintLayout1;

    public final ConstraintLayout constraintLayout2;

    public final ConstraintLayout constraintLayout3;

    public final ConstraintLayout constraintLayout4;

    public final ConstraintLayout constraintLayout5;

    public final AppCompatTextView textView1;

    public final AppCompatTextView textView2;

    public final AppCompatTextView textView3;

    /**
     * Parameter order differs from field order: a subclass must pass the four edit texts, two
     * image views, the button, the five layouts, then textView1 to textView3 before firstTextView
     * to thirdTextView, or views of the same type land in the wrong field.
     */
    public EditFormBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatEditText firstEditText, AppCompatEditText secondEditText
        , AppCompatEditText thirdEditText, AppCompatEditText fourthEditText
        , AppCompatImageView firstImageView, AppCompatImageView secondImageView
        , MyAlphaImgButton imgButton
        , ConstraintLayout constraintLayout1, ConstraintLayout constraintLayout2
        , ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4
        , ConstraintLayout constraintLayout5
        , AppCompatTextView textView1, AppCompatTextView textView2, AppCompatTextView textView3
        , AppCompatTextView firstTextView, AppCompatTextView secondTextView, AppCompatTextView thirdTextView
    ) {
        // The local field count sizes the base class's observer slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.fourthEditText = fourthEditText;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.imgButton = imgButton;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.constraintLayout1 = constraintLayout1;
        this.constraintLayout2 = constraintLayout2;
        this.constraintLayout3 = constraintLayout3;
        this.constraintLayout4 = constraintLayout4;
        this.constraintLayout5 = constraintLayout5;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

}
