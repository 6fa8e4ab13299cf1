// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the SDK's
// internal page placeholder: a page-coloured rectangle with a border, of the page's size.
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class PlaceholderDrawable extends Drawable {
    private final Paint fillPaint = new Paint();
    private final Paint borderPaint;
    private final int width;
    private final int height;

    public PlaceholderDrawable(int color, int width, int height, Paint borderPaint) {
        this.fillPaint.setColor(color);
        this.width = width;
        this.height = height;
        this.borderPaint = borderPaint;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), fillPaint);
        if (borderPaint != null) {
            canvas.drawRect(getBounds(), borderPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
