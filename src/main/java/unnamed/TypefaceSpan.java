/*
 * Span that changes a text paint's typeface or font feature settings, chosen by kind. Kinds 0 and
 * 2 set the typeface, kind 1 also turns on subpixel text, and any other kind treats value as a
 * font feature string. Drawing and measuring apply the same change, which keeps measured text
 * widths in line with the drawn text.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TypefaceSpan extends MetricAffectingSpan {

    public final int kind;
    public final Object value;

    public TypefaceSpan(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.kind) {
            case 0:
                textPaint.setTypeface((Typeface) this.value);
                return;
            case 1:
                textPaint.setTypeface((Typeface) this.value);
                // ORs the flag into the existing flags so the paint's other flags are kept.
                textPaint.setFlags(textPaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
                return;
            case 2:
                textPaint.setTypeface((Typeface) this.value);
                return;
            default:
                textPaint.setFontFeatureSettings((String) this.value);
                return;
        }
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        switch (this.kind) {
            case 0:
                textPaint.setTypeface((Typeface) this.value);
                return;
            case 1:
                textPaint.setTypeface((Typeface) this.value);
                textPaint.setFlags(textPaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
                return;
            case 2:
                textPaint.setTypeface((Typeface) this.value);
                return;
            default:
                textPaint.setFontFeatureSettings((String) this.value);
                return;
        }
    }

    /**
     * Both branches store the typeface the same way, so kind alone decides behaviour. Pass 0, 1 or
     * 2 here, because any other kind reads value as a String.
     */
    public TypefaceSpan(Typeface typeface, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.value = typeface;
                return;
            default:
                this.value = typeface;
                return;
        }
    }
}
