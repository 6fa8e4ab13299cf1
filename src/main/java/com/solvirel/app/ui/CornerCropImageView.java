/*
 * Scales the drawable to cover the padded area and crops toward a chosen corner. The corner comes
 * from a theme attribute or setCropCorner, and onSizeChanged turns it into a fraction of 0 or 1 on
 * each axis. It then cuts a source window with the view's aspect ratio out of the drawable and
 * maps that window onto the view through the image matrix. setCropCorner reruns the same
 * computation at the current size.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.CropCorner;
import unnamed.ThemeAttrIds;

public class CornerCropImageView extends AppCompatImageView {

    public static final ImageView.ScaleType matrixScaleType = ScaleType.MATRIX;

    /**
     * Top-left is kept unless an attribute or the setter picks another corner.
     */
    public CropCorner cropCorner = CropCorner.TOP_LEFT;
    /**
     * The share of the overflow cut from the left (x) or the top (y): 0 keeps the left or top
     * edge, 1 keeps the right or bottom edge.
     */
    public float cropFractionX = 0f;
    public float cropFractionY = 0f;

    public CornerCropImageView(Context context) {
        super(context);
        setScaleType(matrixScaleType);
    }

    public CornerCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readCropAttributes(context, attrs);
    }

    public CornerCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readCropAttributes(context, attrs);
    }

    public final void readCropAttributes(final Context context, final AttributeSet attrs) {
        setScaleType(matrixScaleType);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, ThemeAttrIds.cornerCropAttrs, 0, 0);
        try {
            int cropCornerValue = a.getInteger(0, 0);
            // The attribute's integer is used directly as a CropCorner ordinal, defaulting to 0; a
            // value outside the enum's range throws ArrayIndexOutOfBoundsException.
            cropCorner = CropCorner.values()[cropCornerValue];
        } finally {
            a.recycle();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The corner's position decides which edges the crop keeps
        switch (cropCorner.ordinal()) {
            // Ordinal 0 keeps left and top, 1 right and top, 2 left and bottom, 3 right and
            // bottom; any other ordinal leaves the previous fractions in place.
            case 0:
                cropFractionX = 0f;
                cropFractionY = 0f;
                break;
            case 1:
                cropFractionX = 1f;
                cropFractionY = 0f;
                break;
            case 2:
                cropFractionX = 0f;
                cropFractionY = 1f;
                break;
            case 3:
                cropFractionX = 1f;
                cropFractionY = 1f;
                break;
        }
        Matrix matrix = getImageMatrix();

        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        int imageWidth = 0;
        int imageHeight = 0;
        if (getDrawable() != null) {
            imageWidth = getDrawable().getIntrinsicWidth();
            imageHeight = getDrawable().getIntrinsicHeight();
        }
        float scale;
        // Determine whether we need to scale based on width or height. Available here are the
        // natural dimensions of the drawable, and the available space.
        if (imageWidth * availableHeight > imageHeight * availableWidth) {
            // scale based on height
            scale = ((float) availableHeight) / (float)imageHeight;
        } else {
            // scale based on width
            scale = ((float) availableWidth) / (float)imageWidth;
        }

        // We're going to create a window on the source image, of the same aspect ratio
        // as the destination, but the right size to fill it by scaling.
        float sourceWidthFinal = ((float) availableWidth) / scale;
        // For a 400×200 image in a 100×100 area the scale is 0.5, so the window is 200×200; with
        // an x fraction of 1 it starts at (400 − 200) × 1 = 200 and keeps the right half.
        float sourceHeightFinal = ((float) availableHeight) / scale;
        float sourceLeft = ((imageWidth - sourceWidthFinal) * cropFractionX);
        float sourceTop = ((imageHeight - sourceHeightFinal) * cropFractionY);

        // FILL maps the window exactly onto the padded area; their aspect ratios already match, so
        // nothing is stretched.
        matrix.setRectToRect(new RectF(sourceLeft, sourceTop,
                        sourceLeft + sourceWidthFinal, sourceTop + sourceHeightFinal),
                new RectF(0, 0, availableWidth, availableHeight),
                Matrix.ScaleToFit.FILL);

        setImageMatrix(matrix);

        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setCropCorner(CropCorner cropCorner) {
        this.cropCorner = cropCorner;
        // The current size is passed as both new and old so the matrix is rebuilt without a real
        // size change; invalidate then redraws with it.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }

}
