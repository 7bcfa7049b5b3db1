/*
 * Declares view references and three bindable Integer variables for a loading and progress screen.
 * The screen has buttons, three loading views, a progress bar, a list, images and several text
 * views. A subclass fills the final view fields through the constructor and implements the three
 * abstract setters for progress, maxProgress and count. The Integer fields are not final and are
 * never assigned here, so they stay null until something sets them.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;

public abstract class LoadingBinding extends ViewDataBinding {

	public final MyRoundButton confirmButton;
	public final MyRoundButton cancelButton;
	public final MyAlphaImgButton backButton;
	public final ConstraintLayout contentLayout;
	public final ConstraintLayout headerLayout;
	public final ConstraintLayout footerLayout;
	public final QMUILoadingView loadingView;
	public final QMUILoadingView loadingSpinner;
	public final QMUILoadingView loadingIndicator;
	public final ProgressBar progressBar;
	public final RecyclerView recyclerView;
	public final AppCompatImageView iconView;
	public final AppCompatImageView avatarView;
	public final AppCompatImageView closeIcon;
	public final AppCompatTextView titleText;
	public final AppCompatTextView subtitleText;
	public final AppCompatTextView footerText;
	/**
	 * Boxed values may be null, so reading code must check before unboxing.
	 */
	public Integer progress;
	public Integer maxProgress;
	public Integer count;

	public final ConstraintLayout middleLayout;

	public final AppCompatTextView labelText;

	public final AppCompatTextView infoText;

	public final AppCompatTextView statusText;

	public final AppCompatTextView messageText;

	public final AppCompatTextView hintText;

	/**
	 * Twenty-three views arrive in an order unlike the field order: middleLayout sits between
	 * headerLayout and footerLayout, and labelText comes before titleText. Neighbors of the same
	 * type would still compile if swapped, so callers must keep this order.
	 */
	public LoadingBinding(Object bindingComponent, View root, int localFieldCount, MyRoundButton confirmButton,
			MyRoundButton cancelButton, MyAlphaImgButton backButton, ConstraintLayout contentLayout,
			ConstraintLayout headerLayout, ConstraintLayout middleLayout, ConstraintLayout footerLayout,
			QMUILoadingView loadingView, QMUILoadingView loadingSpinner, QMUILoadingView loadingIndicator,
			ProgressBar progressBar, RecyclerView recyclerView, AppCompatImageView iconView,
			AppCompatImageView avatarView, AppCompatImageView closeIcon, AppCompatTextView labelText,
			AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView infoText,
			AppCompatTextView statusText, AppCompatTextView messageText, AppCompatTextView hintText,
			AppCompatTextView footerText) {
		// The root and local field count pass to ViewDataBinding unchanged; every other argument
		// is only stored.
		super(bindingComponent, root, localFieldCount);
		this.confirmButton = confirmButton;
		this.cancelButton = cancelButton;
		this.backButton = backButton;
		this.contentLayout = contentLayout;
		this.headerLayout = headerLayout;
		this.footerLayout = footerLayout;
		this.loadingView = loadingView;
		this.loadingSpinner = loadingSpinner;
		this.loadingIndicator = loadingIndicator;
		this.progressBar = progressBar;
		this.recyclerView = recyclerView;
		this.iconView = iconView;
		this.avatarView = avatarView;
		this.closeIcon = closeIcon;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.footerText = footerText;
		this.middleLayout = middleLayout;
		this.labelText = labelText;
		this.infoText = infoText;
		this.statusText = statusText;
		this.messageText = messageText;
		this.hintText = hintText;
	}

	/**
	 * Takes a boxed Integer, so null is a legal argument; how it is stored and shown depends on
	 * the subclass.
	 */
	public abstract void setProgress(Integer progress);

	public abstract void setMaxProgress(Integer maxProgress);

	public abstract void setCount(Integer count);
}
