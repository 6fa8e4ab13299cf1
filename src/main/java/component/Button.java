/*
 * Extends the AppCompat button so clicks pass through a ComponentHelper built from the XML
 * attributes. The constructor reads those attributes, adjusts the background, typeface and
 * left-drawable tint, then installs the helper's click handler as the listener the platform sees,
 * while setOnClickListener stores the caller's listener in the helper instead. A listener set
 * during the super constructor, before the helper exists, is parked in a field and handed to the
 * helper once it is built. The other methods build text with an inline leading image, change the
 * corner radius and describe the button for logs.
 */
package component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.fullstory.FS;
import com.solvirel.app.reader0.R;

import unnamed.AnalyticsParamCreator;
import unnamed.AppUtils;
import unnamed.ComponentHelper;
import unnamed.StringBuilderUtils;
import unnamed.TypefaceCache;

public class Button extends AppCompatButton {

	/**
	 * Assigned in the constructor, so it is still null while the super constructor runs;
	 * setOnClickListener checks for that.
	 */
	public final ComponentHelper componentHelper;

	/**
	 * Declared without an initializer: Java runs field initializers after the super constructor
	 * returns, so an initializer here would erase a listener stored while the super constructor
	 * ran.
	 */
	public View.OnClickListener predefinedClickListener;

	public Button(Context context) {
		this(context, null);
	}

	public Button(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Button(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		componentHelper = new ComponentHelper(context);
		// readAttributes fills the helper fields used below (backgroundColor, hasCustomTypeface,
		// drawableTint), so it must run before them.
		componentHelper.readAttributes(attrs, defStyle);

		// Only a StateListDrawable background is extended; any other background is left as it is.
		if (componentHelper.backgroundColor != null) {
			Drawable background = getBackground();
			if (background instanceof StateListDrawable) {
				// Add a recolored copy of the default background as the fallback state
				Resources resources = getResources();
				// The extra drawable is loaded and mutated so that recoloring it does not change
				// other users of the same resource; the background is mutated before addState for
				// the same reason.
				Drawable facebookButtonDrawable = resources.getDrawable(R.drawable.button_facebook_background, null);
				facebookButtonDrawable.mutate();
				background.mutate();
				// The cast requires the current layer of the loaded drawable to be a
				// GradientDrawable.
				GradientDrawable current = (GradientDrawable) facebookButtonDrawable.getCurrent();
				Integer backgroundColor = componentHelper.backgroundColor;
				if (backgroundColor != null) {
					current.setColor(backgroundColor);
				}
				((StateListDrawable) background).addState(new int[]{}, facebookButtonDrawable);
			}
		}

		// A listener may have been set by the super constructor before the helper existed
		if (predefinedClickListener != null) {
			FS.log_i("ComponentButton", "setting predefined click listener as custom click listener for " + this);
			componentHelper.clickListener = predefinedClickListener;
		}

		// Edit mode is the layout preview, where the brand font is not applied; a typeface given
		// in XML also takes precedence over the brand font.
		if (!isInEditMode() && !componentHelper.hasCustomTypeface) {
			Typeface typeface = TypefaceCache.getTypeface(AppUtils.brandFontForStyle(R.style.Component_TextView_Title2), context);
			setTypeface(typeface);
		}

		Drawable[] drawables = getCompoundDrawables();
		// Index 0 of getCompoundDrawables is the left drawable; it is mutated so the SRC_IN
		// filter, which keeps its shape and paints it in the tint color, stays on this button's
		// copy.
		if (drawables[0] != null && componentHelper.drawableTint != null) {
			drawables[0].mutate();
			drawables[0].setColorFilter(componentHelper.drawableTint, PorterDuff.Mode.SRC_IN);
		}

		// Done last and unconditionally, so the platform listener is the helper's handler; the
		// caller's listener lives in componentHelper.clickListener.
		super.setOnClickListener(componentHelper.clickHandler);
	}

	public void setAnalyticsEvent(String analyticsEvent) {
		componentHelper.analyticsEvent = analyticsEvent;
	}

	public void setAnalyticsParamCreator(AnalyticsParamCreator analyticsParamCreator) {
		componentHelper.analyticsParamCreator = analyticsParamCreator;
	}

	@Override
	public final boolean isPressed() {
		// Reads the pressed flag from the current drawable state rather than from the view's own
		// pressed field.
		int[] states = getDrawableState();
		for (int state : states) {
			if (state == android.R.attr.state_pressed) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final String toString() {
		int viewId = getId();
		// Ids that are not resource ids, such as generated ones, fall back to the number, since
		// getResourceName throws Resources.NotFoundException for them.
		String resourceId;
		try {
			// Example: a button with no id prints "Button (id=N/A, text=...)".
			resourceId = (viewId != View.NO_ID) ? getResources().getResourceName(viewId) : "N/A";
		} catch (Resources.NotFoundException e) {
			resourceId = String.valueOf(viewId);
		}
		return "Button (id=" + resourceId + ", text=" + getText() + ")";
	}

	public void setCornerRadius(int radius) {
		Drawable backgroundDrawable = getBackground();
		// Only the drawable for the current state is changed; other entries of a StateListDrawable
		// keep their radius.
		if (backgroundDrawable.getCurrent() instanceof GradientDrawable) {
			((GradientDrawable) backgroundDrawable.getCurrent()).setCornerRadius(radius);
		}
	}

	public void setDrawableLeftAndText(Drawable drawableLeft, String text) {
		// The three spaces give the image a character to replace (index 0) and leave a two-space
		// gap; for example, "Read" becomes "   Read".
		SpannableStringBuilder sb = new SpannableStringBuilder(StringBuilderUtils.concat("   ", text));
		// ImageSpan sizes itself from the drawable bounds, so they are set to the intrinsic size
		// first.
		drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
		ImageSpan span = new ImageSpan(drawableLeft, DynamicDrawableSpan.ALIGN_BASELINE);
		sb.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		setText(sb);
	}

	public void setDrawableLeftAndUnderlineText(Drawable drawableLeft, String text) {
		final String padding = "   ";
		String textWithPadding = StringBuilderUtils.concat(padding, text);
		SpannableStringBuilder sb = new SpannableStringBuilder(textWithPadding);
		drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
		ImageSpan span = new ImageSpan(drawableLeft, DynamicDrawableSpan.ALIGN_BASELINE);
		sb.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		UnderlineSpan underlineSpan = new UnderlineSpan();
		// With "Read", the padded string is "   Read", indexOf returns 3 and the underline covers
		// 3 to 7, leaving the image and the gap plain.
		int startingPoint = textWithPadding.indexOf(text);
		sb.setSpan(underlineSpan, startingPoint, startingPoint + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		setText(sb);
	}

	@Override
	public final void setOnClickListener(View.OnClickListener listener) {
		// A null helper means the super constructor is still running.
		if (componentHelper != null) {
			componentHelper.clickListener = listener;

			if (listener == null) {
				// Make sure click listener is actually removed
				super.setOnClickListener(null);
			} else {
				// A non-null listener reinstalls the helper's handler, which an earlier null may
				// have removed.
				super.setOnClickListener(componentHelper.clickHandler);
			}
		} else {
			FS.log_i("ComponentButton", "predefined click listener before component helper setup for " + this);
			// Picked up by the constructor once the helper exists.
			predefinedClickListener = listener;
		}
	}

}
