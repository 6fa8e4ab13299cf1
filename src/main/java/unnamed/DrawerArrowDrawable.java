/*
 * Draws a three-bar icon that turns into an arrow as the progress field changes. The constructor
 * reads color, stroke width, spin, gap and bar sizes from a themed style once. Each draw call
 * rebuilds one shared Path from lengths, angle and rotation derived from progress. It then
 * translates and rotates the canvas according to the resolved direction before stroking that path.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.fullstory.instrumentation.FSDraw;
import com.solvirel.app.reader0.R;

/**
 * Implementation of Material Design 'Drawer Arrow' icon.
 * This drawable rotates and translates three horizontal bars to form an arrow
 * shape.
 */
public final class DrawerArrowDrawable extends Drawable implements FSDraw {
    /**
     * Angle the top and bottom bars reach in the arrow shape, also used to project half the stroke
     * width.
     */
    public static final float ARROW_ANGLE_RADIANS = (float) Math.toRadians(45);

    public final Paint paint = new Paint();
    public final Path path = new Path();

    public final float startBarLength;
    public final float endBarLength;
    public final float arrowHeadSize;
    public final int intrinsicSize;

    public float progress;

    public float gap;
    public float halfStrokeOffset;
    public boolean spin;

    // 0 = left, 1 = right, 2 = follows the layout direction, 3 = opposite of the layout direction
    public final int layoutDirection;

    /**
     * Direction mode is fixed at 2, so drawing follows the drawable's layout direction.
     */
    public DrawerArrowDrawable(Context context) {
        layoutDirection = 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);

        final TypedArray ta = context.getTheme()
                .obtainStyledAttributes(null, Styleables.DRAWER_ARROW_TOGGLE, R.attr.drawerArrowStyle,
                        R.style.Base_Widget_AppCompat_DrawerArrowToggle);

        // Retrieve Color
        final int color = ta.getColor(3, 0);
        // Comparing first skips an invalidate when the themed color already matches the paint.
        if (color != paint.getColor()) {
            paint.setColor(color);
            invalidateSelf();
        }

        // Retrieve Stroke Thickness
        final float barThickness = ta.getDimension(7, 0);
        if (paint.getStrokeWidth() != barThickness) {
            paint.setStrokeWidth(barThickness);
            // Half the stroke times cos 45 degrees, so a 2px stroke gives about 0.707. Draw uses
            // it to trim the middle bar's ends and to let the outer bars meet at the tip.
            halfStrokeOffset = (float) (barThickness / 2 * Math.cos(ARROW_ANGLE_RADIANS));
            invalidateSelf();
        }
        // Retrieve whether to spin when it changes direction
        final boolean spinBars = ta.getBoolean(6, true);
        if (this.spin != spinBars) {
            this.spin = spinBars;
            invalidateSelf();
        }

        // Retrieve Gap Between Bars
        final float gapSize = Math.round(ta.getDimension(5, 0));
        // The gap is rounded so bar spacing stays on whole pixels.
        if (gapSize != this.gap) {
            this.gap = gapSize;
            invalidateSelf();
        }

        // One pixel size serves as both intrinsic width and height.
        intrinsicSize = ta.getDimensionPixelSize(4, 0);
        // Retreive Bar Length
        startBarLength = Math.round(ta.getDimension(2, 0));
        // Retrieve Arrow head length
        arrowHeadSize = Math.round(ta.getDimension(0, 0));
        // Retrieve Arrow shaft Length
        endBarLength = ta.getDimension(1, 0);
        // The TypedArray is returned after the last read, so it must not be read again.
        ta.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();

        final boolean rtl;
        // Cases 0 and 1 force a direction, and 3 inverts the layout direction. Any other value,
        // including the 2 set in the constructor, follows the layout direction.
        switch (layoutDirection) {
            case 0:
                rtl = false;
                break;
            case 1:
                rtl = true;
                break;
            case 3:
                rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;
                break;
            default:
                rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                break;
        }
        // This is the diagonal of an arrowHeadSize square, so each outer bar spans arrowHeadSize
        // across and down; 8 gives about 11.31.
        final float arrowHeadBarLength = (float) Math.sqrt(arrowHeadSize * arrowHeadSize * 2);
        final float arrowStartBarLength = interpolate(startBarLength, arrowHeadBarLength, progress);
        final float arrowEndBarLength = interpolate(startBarLength, endBarLength, progress);

        final float arrowStartGap = Math.round(interpolate(0, halfStrokeOffset, progress));
        final float arrowAngleRadians = interpolate(0, ARROW_ANGLE_RADIANS, progress);
        // The range is -180 to 0 for left-to-right and 0 to 180 for right-to-left, giving half a
        // turn.
        final float rotation = interpolate(rtl ? 0 : -180, rtl ? 180 : 0, progress);

        // Horizontal and vertical extent of each outer bar at the current angle, rounded to
        // pixels.
        final float arrowWidth = Math.round(arrowStartBarLength * Math.cos(arrowAngleRadians));
        final float arrowHeight = Math.round(arrowStartBarLength * Math.sin(arrowAngleRadians));

        // Vertical offset of the outer bars, moving from stroke plus gap toward -halfStrokeOffset
        // so the wings overlap at the tip.
        final float middleBarLength = interpolate(paint.getStrokeWidth() + gap, -halfStrokeOffset,
                progress);

        // Clears the reused path while keeping its storage.
        path.rewind();

        // Middle bar
        path.moveTo(-arrowEndBarLength / 2f + arrowStartGap, 0);
        path.rLineTo(arrowEndBarLength - arrowStartGap * 2, 0);

        // Bottom bar
        path.moveTo(-arrowEndBarLength / 2, middleBarLength);
        path.rLineTo(arrowWidth, arrowHeight);

        // Top bar
        path.moveTo(-arrowEndBarLength / 2, -middleBarLength);
        path.rLineTo(arrowWidth, -arrowHeight);

        path.close();

        // Saving brackets the translate and rotate so later drawing on this canvas is unaffected.
        canvas.save();
        // Rotate the whole canvas if spinning, if not then just rotate it when we are mirrored
        final float barThickness = paint.getStrokeWidth();
        // Draw arrow at default of half, changing default would adjust highest and lowest bars
        final int size = (int) (bounds.height() - 3 * barThickness - 2 * gap);
        // With those numbers the result is 3 + 3 + (12/4)*2 = 12, so integer division puts the
        // middle bar at the box's vertical center.
        final float bottomBarOffset = barThickness * 1.5f + gap + (size / 4) * 2;
        canvas.translate(bounds.centerX(), bottomBarOffset);

        // Spinning rotates by the derived angle, negated for right-to-left; without spin,
        // right-to-left only flips by 180.
        if (spin) {
            canvas.rotate(rotation * (rtl ? -1 : 1));
        } else if (rtl) {
            canvas.rotate(180);
        }

        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        // Skips invalidation when the alpha is unchanged.
        if (alpha != paint.getAlpha()) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, since only stroked bars are painted.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicSize;
    }

    /**
     * Interpolates between two values based on the progress given.
     */
    public static float interpolate(float start, float end, float progress) {
        return Interpolations.mix(end, start, progress, start);
    }
}
