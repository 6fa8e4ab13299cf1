package component;

/*
 * Library twin, kept out of every build: Material's BadgeDrawable / BadgeState /
 * BadgeUtils internals (the badge number, gravity, offsets, colours and overlay attach) that
 * component/ImageButton.java held inlined, moved here word for word. ImageButton now calls the real
 * library's public BadgeDrawable and BadgeUtils methods that these lines are the bodies of.
 */
class ImageButtonLibraryTwin {
/* ---- */
		badgeDrawable = new NotificationBadge(localThemedContext, null);

/* ---- */
		if (badgeDrawable.textDrawer.textPaint.getColor() != white) {
			BadgeStateHolder badgeState = badgeDrawable.state;
			badgeState.primary.textColor = white;
			badgeState.secondary.textColor = white;
			badgeDrawable.onTextColorUpdated();
		}

		getViewTreeObserver().addOnGlobalLayoutListener(new LayoutCallback(2, this));

/* ---- */
		NotificationBadge badgeDraw = badgeDrawable;

/* ---- */
			BadgeStateHolder state = badgeDraw.state;
			int max = Math.max(0, number);
			int secondaryMax = state.secondary.number;
			// The stored number only changes when it differs from the current one.
			if (secondaryMax != max) {
				state.primary.number = max;
				state.secondary.number = max;
				if (!state.hasText()) {
					badgeDraw.textDrawer.textDirty = true;
					badgeDraw.onNumberUpdated();
					badgeDraw.updateBounds();
					badgeDraw.invalidateSelf();
				}
			}
			// Gravity.TOP | Gravity.END
			if (state.secondary.gravity.intValue() != 0x800035) {
				state.primary.gravity = 0x800035;
				state.secondary.gravity = 0x800035;
				badgeDraw.onGravityUpdated();
			}


/* ---- */
			BadgeStateValues primary = state.primary;
			BadgeStateValues secondary = state.secondary;
			primary.horizontalOffset = dimensionPixelOffset;
			secondary.horizontalOffset = dimensionPixelOffset;
			badgeDraw.updateBounds();
			state.primary.horizontalTextOffset = dimensionPixelOffset;
			secondary.horizontalTextOffset = dimensionPixelOffset;
			badgeDraw.updateBounds();


/* ---- */
			primary = state.primary;
			secondary = state.secondary;
			primary.verticalOffset = dimensionPixelOffset;
			secondary.verticalOffset = dimensionPixelOffset;
			badgeDraw.updateBounds();
			state.primary.verticalTextOffset = dimensionPixelOffset;
			secondary.verticalTextOffset = dimensionPixelOffset;
			badgeDraw.updateBounds();


/* ---- */
				state.primary.backgroundColor = color;
				state.secondary.backgroundColor = color;
				ColorStateList valueOf = ColorStateList.valueOf(state.secondary.backgroundColor);
				BadgeShapeDrawable shape = badgeDraw.shape;
				if (shape.drawableState.fillColor != valueOf) {
					shape.setFillColor(valueOf);
					badgeDraw.invalidateSelf();
				}

/* ---- */
			AppUtils2.attachOverlayDrawable(badgeDraw, this);
		} else {
			AppUtils2.detachOverlayDrawable(badgeDraw, this);

/* ---- */
	public final NotificationBadge badgeDrawable;

/* ---- */
import unnamed.AppUtils2;
import unnamed.BadgeShapeDrawable;
import unnamed.BadgeStateHolder;
import unnamed.BadgeStateValues;


/* ---- */
import unnamed.LayoutCallback;


/* ---- */
import unnamed.NotificationBadge;


/* ---- */
import androidx.appcompat.widget.AppCompatImageButton;

}
