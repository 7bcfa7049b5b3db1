/*
 * Declares typed references to every view of a settings and profile form. The form has a submit
 * button, image views, two image buttons, two radio groups, five radio buttons, six section
 * layouts, four RequiredTextView titles and many text views. It holds no bound variables. Its only
 * job is to give a subclass one constructor that stores each passed view in a final field. Code
 * using the form reaches views through these fields rather than looking them up by id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;
import com.zenlelia.powerinsight.widget.RequiredTextView;

public abstract class SettingsBinding extends ViewDataBinding {

	public final MyRoundButton submitButton;
	public final ImageView logoView;
	public final AppCompatImageView arrowView;
	public final MyAlphaImgButton leftButton;
	public final MyAlphaImgButton rightButton;
	/**
	 * Which radio buttons belong to typeGroup or levelGroup is not set here; the groups and
	 * buttons are stored as separate references.
	 */
	public final RadioGroup typeGroup;
	public final RadioGroup levelGroup;
	public final AppCompatTextView titleText;
	public final AppCompatTextView nameText;
	public final AppCompatTextView valueText;
	public final AppCompatTextView unitText;
	public final AppCompatTextView hintText;

	/**
	 * divider and bottomLine are typed as plain View, so only View methods are available on them
	 * without a cast.
	 */
	public final View divider;

	public final ConstraintLayout informationLayout;

	public final ConstraintLayout scheduleLayout;

	public final ConstraintLayout weatherLayout;

	public final ConstraintLayout deviceLayout;

	public final ConstraintLayout recordLayout;

	public final ConstraintLayout aboutLayout;

	public final AppCompatRadioButton deviceRadio;

	public final AppCompatRadioButton recordRadio;

	public final AppCompatRadioButton leftRadio;

	public final AppCompatRadioButton middleRadio;

	public final AppCompatRadioButton rightRadio;

	public final AppCompatTextView titleLabel;

	public final AppCompatTextView nameLabel;

	public final AppCompatTextView valueLabel;

	/**
	 * logoTitle, nameTitle, phoneTitle and typeTitle are the only fields typed as
	 * RequiredTextView; all other labels are AppCompatTextView.
	 */
	public final RequiredTextView logoTitle;

	public final AppCompatTextView contentText;

	public final RequiredTextView nameTitle;

	public final RequiredTextView phoneTitle;

	public final RequiredTextView typeTitle;

	public final AppCompatTextView phoneText;

	public final AppCompatTextView shareText;

	public final View bottomLine;

	/**
	 * Thirty-five views arrive in an order unlike the field order: divider comes second, and the
	 * radio groups follow the radio buttons. Many neighbors share a type, so a swapped argument
	 * still compiles but points fields at the wrong views.
	 */
	public SettingsBinding(Object bindingComponent, View root, int localFieldCount, MyRoundButton submitButton,
			View divider, ImageView logoView, AppCompatImageView arrowView, MyAlphaImgButton leftButton,
			MyAlphaImgButton rightButton, ConstraintLayout informationLayout, ConstraintLayout scheduleLayout,
			ConstraintLayout weatherLayout, ConstraintLayout deviceLayout, ConstraintLayout recordLayout,
			ConstraintLayout aboutLayout, AppCompatRadioButton deviceRadio, AppCompatRadioButton recordRadio,
			AppCompatRadioButton leftRadio, AppCompatRadioButton middleRadio, AppCompatRadioButton rightRadio,
			RadioGroup typeGroup, RadioGroup levelGroup, AppCompatTextView titleText, AppCompatTextView titleLabel,
			AppCompatTextView nameText, AppCompatTextView nameLabel, AppCompatTextView valueText,
			AppCompatTextView unitText, AppCompatTextView valueLabel, RequiredTextView logoTitle,
			AppCompatTextView hintText, AppCompatTextView contentText, RequiredTextView nameTitle,
			RequiredTextView phoneTitle, RequiredTextView typeTitle, AppCompatTextView phoneText,
			AppCompatTextView shareText, View bottomLine) {
		// localFieldCount goes to ViewDataBinding unchanged; everything else is only stored in
		// final fields.
		super(bindingComponent, root, localFieldCount);
		this.submitButton = submitButton;
		this.logoView = logoView;
		this.arrowView = arrowView;
		this.leftButton = leftButton;
		this.rightButton = rightButton;
		this.typeGroup = typeGroup;
		this.levelGroup = levelGroup;
		this.titleText = titleText;
		this.nameText = nameText;
		this.valueText = valueText;
		this.unitText = unitText;
		this.hintText = hintText;
		this.divider = divider;
		this.informationLayout = informationLayout;
		this.scheduleLayout = scheduleLayout;
		this.weatherLayout = weatherLayout;
		this.deviceLayout = deviceLayout;
		this.recordLayout = recordLayout;
		this.aboutLayout = aboutLayout;
		this.deviceRadio = deviceRadio;
		this.recordRadio = recordRadio;
		this.leftRadio = leftRadio;
		this.middleRadio = middleRadio;
		this.rightRadio = rightRadio;
		this.titleLabel = titleLabel;
		this.nameLabel = nameLabel;
		this.valueLabel = valueLabel;
		this.logoTitle = logoTitle;
		this.contentText = contentText;
		this.nameTitle = nameTitle;
		this.phoneTitle = phoneTitle;
		this.typeTitle = typeTitle;
		this.phoneText = phoneText;
		this.shareText = shareText;
		this.bottomLine = bottomLine;
	}
}
