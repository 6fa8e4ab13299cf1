/*
 * Draws text in the span's foreground color, with the alpha replaced by a separately set fraction,
 * so one span can fade text in or out through setAlpha and a redraw.
 */
package com.solvirel.app.ui.util;

import android.graphics.Color;
import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

/**
 * CharacterStyle to vary the alpha of ForegroundColorSpans.
 */
public class AlphaForegroundColorSpan extends ForegroundColorSpan {

    /**
     * Fraction of full opacity; it starts at 0, so text drawn before setAlpha is called is fully
     * transparent.
     */
    private float alpha;

    public AlphaForegroundColorSpan(int color) {
        super(color);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(alpha);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(computeArgbColor());
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    private int computeArgbColor() {
        int foregroundColor = getForegroundColor();
        // Scales by 255 and truncates, so 1.0 gives 255 and 0.5 gives 127; the foreground color's
        // own alpha is discarded.
        return Color.argb((int) (alpha * 255),
                Color.red(foregroundColor),
                Color.green(foregroundColor),
                Color.blue(foregroundColor));
    }
}
