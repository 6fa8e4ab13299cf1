/*
 * Draws a filled triangle across the view's whole bounds, with an optional outline. The apex sits
 * at the top centre or the left middle, depending on orientation. Colours, outline width, split
 * mode and orientation are read once from styled attributes and stay final. onDraw fills the path
 * from buildPath. If the outline width is non-zero, it then strokes either that same path or, in
 * split mode, only the two sides that meet at the apex.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.solvirel.app.reader0.R;

public class Triangle extends View {
    public final int fillColor;
    public final int strokeColor;
    public final float strokeWidth;
    public final boolean splitStroke;
    public final int orientation;

    public Triangle(Context context) {
        this(context, null);
    }

    public Triangle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Triangle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read by position in R.styleable.Triangle. Defaults are black fill,
        // white stroke, no outline (width 0) and orientation 1.
        TypedArray themeAttributes = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.Triangle, defStyle, 0);

        try {
            fillColor = themeAttributes.getColor(0,
                    Color.BLACK);
            strokeColor = themeAttributes.getColor(2,
                    Color.WHITE);
            // getDimensionPixelOffset returns whole pixels, so the stored float width is always
            // integral.
            strokeWidth = themeAttributes.getDimensionPixelOffset(3,
                    0);
            splitStroke = themeAttributes.getBoolean(4, false);
            // A value of 1 puts the apex at the top; any other value puts it at the left.
            orientation = themeAttributes.getInt(1,
                    1);

        } finally {
            themeAttributes.recycle();
        }
    }

    public final Path buildPath(int xCenter, int yCenter) {
        final Path path = new Path();

        // For a 100x60 view (centres 50, 30), the base runs from (0,60) to (100,60) and the apex
        // is at (50,0).
        if (orientation == 1) { // apex at the top
            path.moveTo(0, yCenter * 2);
            path.lineTo(xCenter, 0);
            path.lineTo(xCenter * 2, 2 * yCenter);
            path.lineTo(0, yCenter * 2);
        } else { // apex at the left
            // For a 100x60 view, the apex is at (0,30) and the right edge runs from (100,0) to
            // (100,60).
            path.moveTo(xCenter * 2, 0);
            path.lineTo(0, yCenter);
            path.lineTo(xCenter * 2, yCenter * 2);
            path.lineTo(xCenter * 2, 0);
        }

        return path;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer halving drops a pixel on odd sizes: width 101 gives xCenter 50, so the right
        // corner lands at 100.
        int xCenter = getWidth() / 2;
        int yCenter = getHeight() / 2;

        final Path path = buildPath(xCenter, yCenter);

        path.close();

        final Paint pathPaint = new Paint();
        pathPaint.setColor(fillColor);
        pathPaint.setAntiAlias(true);

        canvas.drawPath(path, pathPaint);

        // The default width is 0, which draws no outline.
        if (strokeWidth != 0) {
            final Path outline;

            // The second moveTo starts a new contour, so close() only closes that contour back
            // along the side it just drew. The base, or the right edge, stays unstroked.
            if (splitStroke) {
                outline = new Path();
                if (orientation == 1) {
                    outline.moveTo(0, yCenter * 2);
                    outline.lineTo(xCenter, 0);
                    outline.moveTo(xCenter, 0);
                    outline.lineTo(xCenter * 2, yCenter * 2);
                } else {
                    outline.moveTo(xCenter * 2, 0);
                    outline.lineTo(0, yCenter);
                    outline.moveTo(0, yCenter);
                    outline.lineTo(xCenter * 2, yCenter * 2);
                }
            } else {
                outline = buildPath(xCenter, yCenter);
            }

            outline.close();

            final Paint outlinePaint = new Paint();
            outlinePaint.setStyle(Paint.Style.STROKE);
            outlinePaint.setStrokeWidth(strokeWidth);
            outlinePaint.setColor(strokeColor);
            canvas.drawPath(outline, outlinePaint);
        }
    }
}
