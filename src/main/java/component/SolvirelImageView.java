package component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * The app's image view: an AppCompatImageView that keeps a tint and applies it to every drawable
 * it is given, so an icon keeps its color when the image changes.
 */
public class SolvirelImageView extends AppCompatImageView {

	/** The tint put on each drawable set; null leaves drawables as they are. */
	public ColorStateList tintColors;

	public SolvirelImageView(Context context) {
		this(context, null);
	}

	public SolvirelImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SolvirelImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/** Tints the image with one color in every state. */
	public void setTintColor(@ColorInt int color) {
		setTintColorValue(color);
	}

	/** Tints the image with one color in every state. */
	public void setTintColorValue(@ColorInt int color) {
		setTintColors(ColorStateList.valueOf(color));
	}

	/** Tints the image with a color (or color state list) resource. */
	public void setTintColorRes(@ColorRes int colorRes) {
		setTintColors(ContextCompat.getColorStateList(getContext(), colorRes));
	}

	/** Tints the image with a color per state; null removes the tint from later drawables. */
	public void setTintColorStateList(ColorStateList colors) {
		setTintColors(colors);
	}

	/** Sets the margins around the image; the layout params must be margin layout params. */
	public void setIconMargins(int left, int top, int right, int bottom) {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
		params.setMargins(left, top, right, bottom);
		setLayoutParams(params);
	}

	/** Makes the image a square of this many pixels a side. */
	public void setIconSize(int sizePx) {
		ViewGroup.LayoutParams params = getLayoutParams();
		params.width = sizePx;
		params.height = sizePx;
		setLayoutParams(params);
	}

	private void setTintColors(ColorStateList colors) {
		tintColors = colors;
		// Sets the current drawable again so it goes through setImageDrawable with the new tint.
		setImageDrawable(getDrawable());
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		// tintColors is still null while the super constructor sets the XML drawable
		if (drawable != null && tintColors != null) {
			drawable = DrawableCompat.wrap(drawable.mutate());
			DrawableCompat.setTintList(drawable, tintColors);
		}
		super.setImageDrawable(drawable);
	}
}
