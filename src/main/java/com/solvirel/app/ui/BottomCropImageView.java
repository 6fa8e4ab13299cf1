/*
 * Scales its drawable through its own matrix, rebuilt in onLayout, so that it covers the padded
 * area. Images relatively wider than the area fill its height and are centred horizontally,
 * trimming both sides. All others fill its width with the top edge aligned, so any extra height is
 * cut off at the bottom.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class BottomCropImageView extends AppCompatImageView {

    public BottomCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public BottomCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public BottomCropImageView(Context context) {
        super(context);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable d = this.getDrawable();
        // The matrix is rebuilt only on a layout pass whose bounds changed, and only when a
        // drawable is set.
        if (d != null && changed) {
            Matrix matrix = this.getImageMatrix();

            int availableWidth = this.getWidth() - this.getPaddingRight() - this.getPaddingLeft();
            int availableHeight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();

            int intrinsicWidth = d.getIntrinsicWidth();
            int intrinsicHeight = d.getIntrinsicHeight();

            float scaleFactor;
            float dy = 0.0F;
            float dx;
            // Determine whether we need to scale based on width or height.
            if (intrinsicWidth * availableHeight > availableWidth * intrinsicHeight) {
                // scale based on height
                scaleFactor = availableHeight / (float)intrinsicHeight;
                // translate the image so that it's horizontally centered
                dx = (availableWidth - intrinsicWidth * scaleFactor) * 0.5F;
            } else {
                // scale based on width
                scaleFactor = availableWidth / (float)intrinsicWidth;
                // With dx and dy both zero the image's top-left corner stays at the view's, so
                // excess height falls below the bottom edge.
                dx = 0.0F;
            }

            matrix.setScale(scaleFactor, scaleFactor);
            // Offsets are rounded to whole pixels before translating.
            matrix.postTranslate((float)Math.round(dx), (float)Math.round(dy));
            this.setImageMatrix(matrix);
        }
    }
}
