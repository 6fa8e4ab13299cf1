/*
 * Font-loading callback shared by two targets, chosen by kind. Kind 0 holds a Chip and refreshes
 * its text, layout and drawing once a font is applied, and ignores failures. Any other kind holds
 * a TextMetricsHolder: its measurements are marked dirty and its owning view, if still there, is
 * reset on failure or when a non-system font is applied.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

public final class TypefaceCallback extends FontCallbackBase {

    public final int kind;
    public final Object target;

    public TypefaceCallback(int kind, Object param) {
        this.kind = kind;
        this.target = param;
    }

    private void ignore(int result) {
    }

    @Override
    public final void onFailed(int errorCode) {
        switch (kind) {
            case 0:
                break;
            default:
                TextMetricsHolder tm = (TextMetricsHolder) target;
                tm.measurementDirty = true;
                // get() can give null, in which case the reset is skipped.
                StatefulView view = (StatefulView) tm.owner.get();
                if (view != null) {
                    view.reset();
                }
                break;
        }
    }

    @Override
    public final void onFontApplied(Typeface typeface, boolean isSystemFont) {
        switch (kind) {
            case 0:
                Chip chip = (Chip) target;
                ChipDrawableState state = chip.d;
                // Reapplies the text, taking it from the drawable state when showText is set, so
                // the chip measures again with the new typeface.
                chip.setText(state.showText ? state.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                break;
            default:
                // System fonts leave cached measurements as they are.
                if (!isSystemFont) {
                    TextMetricsHolder tm = (TextMetricsHolder) target;
                    tm.measurementDirty = true;
                    StatefulView view = (StatefulView) tm.owner.get();
                    if (view != null) {
                        view.reset();
                    }
                }
                break;
        }
    }
}
