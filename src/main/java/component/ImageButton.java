/*
 * An AppCompat image button that routes clicks through a ComponentHelper and passes each drawable
 * set after construction through AppUtils.tintDrawableWithList with the drawable helper's color
 * list. It can also show a numeric badge in its top-end corner. The constructor installs the
 * helper's click handler, reads the tint and badge color from XML and prepares a layout listener.
 * Attaching adds that listener and detaching removes it, so the badge bounds are recomputed after
 * layouts only while the button is in a window.
 */
package component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;

import com.solvirel.app.reader0.R;

import unnamed.AnalyticsParamCreator;
import unnamed.AppUtils;
import unnamed.MultiRoleHelper;
import unnamed.ComponentHelper;

public class ImageButton extends AppCompatImageButton {

	public final MultiRoleHelper drawableHelper = new MultiRoleHelper(1, this);
	/**
	 * Created once per button and reused by setBadgeNumber for both attaching and detaching.
	 */
	public final BadgeDrawable badgeDrawable;
	public int badgeColorAttr;

	public final ComponentHelper componentHelper;

	private ViewTreeObserver.OnGlobalLayoutListener badgeLayoutListener;

	public ImageButton(Context context) {
		this(context, null);
	}

	public ImageButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		badgeDrawable = BadgeDrawable.create(getContext());
		badgeColorAttr = -1;

		componentHelper = new ComponentHelper(getContext());
		componentHelper.readAttributes(attrs, defStyleAttr);

		// Installed once here; setOnClickListener only changes the helper's listener.
		super.setOnClickListener(componentHelper.clickHandler);

		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ImageButton, defStyleAttr, 0);

		try {
			// -1 is the default when the attribute is absent; indices are positions in
			// R.styleable.ImageButton.
			int tintColorResId = typedArray.getResourceId(7, -1);
			if (tintColorResId != -1) {
				drawableHelper.setTint(tintColorResId);
			}
			// Stays -1 when the attribute is absent, and setBadgeNumber then keeps the badge's own
			// background color.
			badgeColorAttr = typedArray.getResourceId(0, -1);

		} finally {
			typedArray.recycle();
		}

		// The badge text color comes from a color resource and is set only when it differs from
		// the current one.
		int white = getResources().getColor(R.color.spl_color_mobile_text_light);
		if (badgeDrawable.getBadgeTextColor() != white) {
			badgeDrawable.setBadgeTextColor(white);
		}

		// The badge is placed against this button's bounds, which are known only after layout.
		// The listener is added on each attach and removed on each detach.
		badgeLayoutListener = () -> BadgeUtils.setBadgeDrawableBounds(badgeDrawable, this, null);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().addOnGlobalLayoutListener(badgeLayoutListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removed before super runs, while the view still uses the observer it registered with.
		getViewTreeObserver().removeOnGlobalLayoutListener(badgeLayoutListener);
		super.onDetachedFromWindow();
	}

	public void setAnalyticsEvent(String analyticsEvent) {
		componentHelper.analyticsEvent = analyticsEvent;
	}

	public void setAnalyticsParamCreator(AnalyticsParamCreator analyticsParamCreator) {
		componentHelper.analyticsParamCreator = analyticsParamCreator;
	}

	public void setBadgeNumber(int number) {
		BadgeDrawable badgeDraw = badgeDrawable;
		// Zero and negative counts detach the badge, so the Math.max below only ever sees positive
		// numbers.
		if (number > 0) {
			int max = Math.max(0, number);
			if (badgeDraw.getNumber() != max) {
				badgeDraw.setNumber(max);
			}
			// Gravity.TOP | Gravity.END
			if (badgeDraw.getBadgeGravity() != BadgeDrawable.TOP_END) {
				badgeDraw.setBadgeGravity(BadgeDrawable.TOP_END);
			}

			// The offsets are reapplied on every positive call, without comparing them to the
			// current values.
			int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.pill_button_badge_offset_horizontal);
			badgeDraw.setHorizontalOffset(dimensionPixelOffset);

			dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.pill_button_badge_offset_vertical);
			badgeDraw.setVerticalOffset(dimensionPixelOffset);

			int colorRes = badgeColorAttr;
			if (colorRes != -1) {
				int color = getResources().getColor(colorRes);
				badgeDraw.setBackgroundColor(color);
			}
			// Example: setBadgeNumber(3) attaches a badge showing 3 at the top end, and a later
			// setBadgeNumber(0) detaches it.
			BadgeUtils.attachBadgeDrawable(badgeDraw, this);
		} else {
			BadgeUtils.detachBadgeDrawable(badgeDraw, this);
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		// The helper is still null while the super constructor runs
		if (drawableHelper != null) {
			drawable = AppUtils.tintDrawableWithList(drawable, (ColorStateList) drawableHelper.secondary);
		}
		super.setImageDrawable(drawable);
	}

	@Override
	public final void setOnClickListener(View.OnClickListener listener) {
		// Only the helper's field changes; the platform listener stays the handler installed in
		// the constructor, even when listener is null.
		componentHelper.clickListener = listener;
	}

	@Override
	public final String toString() {
		int viewId = getId();
		// Ids that are not resource ids, such as generated ones, fall back to the number, since
		// getResourceName throws for them.
		String resourceId;
		try {
			// Example: a button with a generated id prints that number instead of a resource name.
			resourceId = (viewId != View.NO_ID) ? getResources().getResourceName(viewId) : "N/A";
		} catch (Resources.NotFoundException e) {
			resourceId = String.valueOf(viewId);
		}
		return "ImageButton (id=" + resourceId + ")";
	}
}
