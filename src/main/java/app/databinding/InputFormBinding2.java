/*
 * Declares the view references of a form layout: two text inputs inside TextInputLayouts, an image
 * button beside them, a radio group with two options and a label, three more inputs with three
 * labels, and a round submit button. The constructor stores each view it is given and hands the
 * local field count to ViewDataBinding. The class declares no data variables or setters, so all
 * binding behaviour comes from a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;

/**
 * Abstract, so instances exist only through a subclass that implements the binding methods.
 */
public abstract class InputFormBinding2 extends ViewDataBinding {
   public final MyRoundButton submitButton;
   public final AppCompatEditText accountInput;
   public final AppCompatEditText passwordInput;
   public final MyAlphaImgButton visibilityButton;
   public final ConstraintLayout rootLayout;
   public final TextInputLayout accountLayout;
   public final TextInputLayout passwordLayout;
   public final AppCompatRadioButton optionRadio1;
   public final AppCompatRadioButton optionRadio2;
   public final RadioGroup optionGroup;
   public final AppCompatEditText fieldInput1;
   public final AppCompatEditText fieldInput2;
   public final AppCompatEditText fieldInput3;

   public final ConstraintLayout optionLayout;

   public final AppCompatTextView fieldLabel2;

   public final AppCompatTextView fieldLabel3;

   public final AppCompatTextView fieldLabel1;

   public final AppCompatTextView optionLabel;

   /**
    * The arguments follow layout order rather than field order: optionLayout comes right after
    * passwordLayout, each numbered label sits next to an input, and fieldLabel1 and optionLabel
    * come last. Many arguments share a type, so a misordered call still compiles but wires the
    * wrong views.
    */
   public InputFormBinding2(Object bindingComponent, View root, int localFieldCount, MyRoundButton submitButton, AppCompatEditText accountInput, AppCompatEditText passwordInput, MyAlphaImgButton visibilityButton, ConstraintLayout rootLayout, TextInputLayout accountLayout, TextInputLayout passwordLayout, ConstraintLayout optionLayout, AppCompatRadioButton optionRadio1, AppCompatRadioButton optionRadio2, RadioGroup optionGroup, AppCompatEditText fieldInput1, AppCompatTextView fieldLabel2, AppCompatEditText fieldInput2, AppCompatTextView fieldLabel3, AppCompatEditText fieldInput3, AppCompatTextView fieldLabel1, AppCompatTextView optionLabel) {
      // localFieldCount sets how many observable slots ViewDataBinding reserves for the subclass.
      super(bindingComponent, root, localFieldCount);
      this.submitButton = submitButton;
      this.accountInput = accountInput;
      this.passwordInput = passwordInput;
      this.visibilityButton = visibilityButton;
      this.rootLayout = rootLayout;
      this.accountLayout = accountLayout;
      this.passwordLayout = passwordLayout;
      this.optionRadio1 = optionRadio1;
      this.optionRadio2 = optionRadio2;
      this.optionGroup = optionGroup;
      this.fieldInput1 = fieldInput1;
      this.fieldInput2 = fieldInput2;
      this.fieldInput3 = fieldInput3;
      this.optionLayout = optionLayout;
      this.fieldLabel2 = fieldLabel2;
      this.fieldLabel3 = fieldLabel3;
      this.fieldLabel1 = fieldLabel1;
      this.optionLabel = optionLabel;
   }
}
