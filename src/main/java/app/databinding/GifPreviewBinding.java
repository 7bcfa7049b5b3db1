/*
 * Holds final references to the views of a GIF preview layout: a close button, the GIF image, a
 * content layout and two text views, all supplied by a subclass. It declares no bound variables,
 * so callers use it only to reach these views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

import pl.droidsonroids.gif.GifImageView;

public abstract class GifPreviewBinding extends ViewDataBinding {

	public final MyAlphaImgButton closeButton;

	public final GifImageView gifImage;

	public final ConstraintLayout contentLayout;

	public final AppCompatTextView titleText;

	public final AppCompatTextView buttonSpacer;

	/**
	 * Parameter order differs from field order: the GIF view comes before the close button.
	 */
	public GifPreviewBinding(Object bindingComponent, View root, int localFieldCount, GifImageView gifImage, MyAlphaImgButton closeButton, ConstraintLayout contentLayout, AppCompatTextView titleText, AppCompatTextView buttonSpacer) {
		super(bindingComponent, root, localFieldCount);
		this.closeButton = closeButton;
		this.gifImage = gifImage;
		this.contentLayout = contentLayout;
		this.titleText = titleText;
		this.buttonSpacer = buttonSpacer;
	}
}
