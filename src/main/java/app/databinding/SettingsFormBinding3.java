/*
 * Declares the abstract base for a form binding that holds ten views in final fields, set once by
 * the constructor. They are a round button, an edit text, two image buttons, a text input layout,
 * a constraint layout, a scroll view and three text views. Subclasses pass the views in and
 * implement the binding methods.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;

public abstract class SettingsFormBinding3 extends ViewDataBinding {
    public final MyRoundButton roundButton;
    public final AppCompatEditText editText;
    public final MyAlphaImgButton imageButton;
    public final MyAlphaImgButton secondImageButton;
    public final ScrollView scrollView;
    public final AppCompatTextView inputText;
    public final TextInputLayout textInputLayout;

    public final ConstraintLayout constraintLayout;

    public final AppCompatTextView titleText;

    public final AppCompatTextView descriptionText;

    /**
     * Parameter order differs from field order, since the text input layout and constraint layout
     * come before the scroll view. Callers must therefore follow this signature, and each argument
     * is stored as given.
     */
    public SettingsFormBinding3(Object _bindingComponent, View _root, int _localFieldCount,
        MyRoundButton roundButton, AppCompatEditText editText, MyAlphaImgButton imageButton,
        MyAlphaImgButton secondImageButton, TextInputLayout textInputLayout,
        ConstraintLayout constraintLayout, ScrollView scrollView, AppCompatTextView titleText,
        AppCompatTextView inputText, AppCompatTextView descriptionText) {
        // The local field count tells the base class how many observed objects subclasses may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.roundButton = roundButton;
        this.editText = editText;
        this.imageButton = imageButton;
        this.secondImageButton = secondImageButton;
        this.scrollView = scrollView;
        this.inputText = inputText;
        this.textInputLayout = textInputLayout;
        this.constraintLayout = constraintLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }
}
