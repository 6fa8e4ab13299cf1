/*
 * Measures a string's width and ascent with its own TextPaint and caches the result until
 * measurementDirty is set again. setClassName applies a new TypefaceStyle to the paint, copies the
 * owner view's drawable state onto it and marks the cache dirty. It then asks the owner to reset
 * and re-run onStateChange. The owner is held weakly, so the holder does not keep the view alive,
 * and every owner call is skipped once the view is gone.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class TextMetricsHolder {
    public float width;
    public float ascent;
    public TypefaceStyle style;
    public final TextPaint paint = new TextPaint(1);
    public final TypefaceCallback callback = new TypefaceCallback(1, this);
    public boolean measurementDirty = true;
    public WeakReference<StatefulView> owner = new WeakReference<>(null);

    public TextMetricsHolder(StatefulView view) {
        this.owner = new WeakReference<>(view);
    }

    /**
     * While the cache is clean, this returns the stored width whatever text is passed in, so
     * callers must set measurementDirty when the text changes.
     */
    public final float getWrapWidth(String text) {
        if (!this.measurementDirty) {
            return this.width;
        }
        measure(text);
        return this.width;
    }

    public final void measure(String text) {
        Paint paint = this.paint;
        // Null text gives width 0 and ascent 0. Ascent is stored as a positive number because font
        // metrics report it as negative.
        this.width = text == null ? 0.0f : paint.measureText((CharSequence) text, 0, text.length());
        this.ascent = text != null ? Math.abs(paint.getFontMetrics().ascent) : 0.0f;
        this.measurementDirty = false;
    }

    /**
     * A call with the same style does nothing. A null style leaves the paint as it was but still
     * resets and notifies the owner.
     */
    public final void setClassName(TypefaceStyle style, Context context) {
        if (this.style != style) {
            this.style = style;
            Reference<StatefulView> owner = this.owner;
            if (style != null) {
                TextPaint textPaint = this.paint;
                TypefaceCallback callback = this.callback;
                style.prepare(context, textPaint, callback);
                StatefulView statefulView = owner.get();
                if (statefulView != null) {
                    // The owner's drawable state is copied between prepare and apply, so apply
                    // sees the view's current state.
                    textPaint.drawableState = statefulView.getState();
                }
                style.apply(context, textPaint, callback);
                this.measurementDirty = true;
            }
            StatefulView statefulView2 = owner.get();
            if (statefulView2 != null) {
                statefulView2.reset();
                statefulView2.onStateChange(statefulView2.getState());
            }
        }
    }
}
