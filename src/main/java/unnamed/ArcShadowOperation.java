/*
 * Paints the shadow of one arc segment with a radial gradient that runs from transparent through
 * the renderer's three shadow colors. For a positive sweep it builds the wedge path, grows the
 * bounds by the shadow size and clips the wedge out, so only the band outside the wedge is shaded.
 * A negative sweep reverses the color order and skips the clip. The renderer's static colors and
 * positions arrays are overwritten on each call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class ArcShadowOperation extends ShadowOperation {
    public final ArcOperation shadowState;

    public ArcShadowOperation(final ArcOperation shadowState) {
        this.shadowState = shadowState;
    }

    @Override
    public final void draw(final Matrix matrix, final ShadowRenderer renderer, final int shadowSize, final Canvas canvas) {
        final ArcOperation shadowState = this.shadowState;
        final float startAngle = shadowState.startAngle;
        final float sweepAngle = shadowState.sweepAngle;
        final RectF rectF = new RectF(shadowState.left, shadowState.top, shadowState.right, shadowState.bottom);
        final Paint shadowPaint = (Paint)renderer.shadowPaint;
        boolean negativeSweep;
        if (sweepAngle < 0.0f) {
            negativeSweep = true;
        }
        else {
            negativeSweep = false;
        }
        final Path path = (Path)renderer.path;
        final int[] colors = ShadowRenderer.colors;
        if (negativeSweep) {
            colors[0] = 0;
            colors[1] = renderer.endColor;
            colors[2] = renderer.middleColor;
            colors[3] = renderer.startColor;
        }
        else {
            path.rewind();
            path.moveTo(rectF.centerX(), rectF.centerY());
            path.arcTo(rectF, startAngle, sweepAngle);
            path.close();
            // A negative inset grows the box outward by shadowSize on every side. For example, an
            // 80-wide arc with shadowSize 10 becomes 100 wide.
            final float inset = (float)(-shadowSize);
            rectF.inset(inset, inset);
            colors[0] = 0;
            colors[1] = renderer.startColor;
            colors[2] = renderer.middleColor;
            colors[3] = renderer.endColor;
        }
        final float radius = rectF.width() / 2.0f;
        // A zero or negative width cannot serve as a gradient radius, so nothing is drawn. This
        // returns before canvas.save, so no restore is needed.
        if (radius <= 0.0f) {
            return;
        }
        // With radius 50 and shadowSize 10, ratio is 0.8 and the next stop is 0.1 + 0.8 = 0.9. The
        // start color sits at 80% of the radius, and the middle color lies halfway between it and
        // the edge.
        final float ratio = 1.0f - shadowSize / radius;
        final float[] positions = ShadowRenderer.positions;
        positions[1] = ratio;
        positions[2] = (1.0f - ratio) / 2.0f + ratio;
        shadowPaint.setShader(new RadialGradient(rectF.centerX(), rectF.centerY(), radius, colors, positions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        // Scaling y by height/width fits the circular gradient to an oval box. For example, a 100
        // by 50 box scales y by 0.5.
        canvas.scale(1.0f, rectF.height() / rectF.width());
        if (!negativeSweep) {
            // DIFFERENCE clipping removes the wedge interior, so the shadow is drawn only outside
            // it. restore undoes the clip.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, (Paint)renderer.pathPaint);
        }
        canvas.drawArc(rectF, startAngle, sweepAngle, true, shadowPaint);
        canvas.restore();
    }
}
