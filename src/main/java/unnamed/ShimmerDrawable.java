/*
 * A Drawable that paints a gradient band sliding across its bounds. onBoundsChange stores the
 * size, rebuilds the gradient shader from spec and starts the animator. Each draw then shifts the
 * shader by the animator's fraction through a rotation and translation matrix and fills the
 * bounds. Nothing is drawn until both spec and a shader exist.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.fullstory.instrumentation.FSDraw;

public final class ShimmerDrawable extends Drawable implements FSDraw {
    public ValueAnimator animator;
    /**
     * A change to spec reaches the shader only at the next updateShader.
     */
    public ShimmerSpec spec;
    public final InvalidateListener invalidateListener = new InvalidateListener(4, this);
    public final Paint paint = new Paint();
    /**
     * Copy of the bounds' size anchored at the origin, set in onBoundsChange; draw fills this rect
     * rather than getBounds().
     */
    public final Rect bounds = new Rect();
    /**
     * Reused and reset on each frame.
     */
    public final Matrix matrix = new Matrix();

    public ShimmerDrawable() {
        this.paint.setAntiAlias(true);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    public final void startAnimation() {
        ValueAnimator valueAnimator = this.animator;
        // Does nothing while the animator is already started, so repeated bounds changes do not
        // restart the sweep.
        if (valueAnimator != null && !valueAnimator.isStarted()) {
            ShimmerSpec shimmerSpec = this.spec;
            // A drawable without a Callback has no view to invalidate, so the animation waits
            // until one is set and startAnimation runs again.
            if (shimmerSpec != null && shimmerSpec.autoStart && getCallback() != null) {
                this.animator.start();
            }
        }
    }

    public final void updateShader() {
        ShimmerSpec shimmerSpec;
        Shader shader;
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // Bounds with zero width or height, or a null spec, leave the current shader untouched.
        if (width != 0 && height != 0 && (shimmerSpec = this.spec) != null) {
            // A fixed size wins over a ratio. Example: a width of 400 with widthRatio 0.5 and no
            // fixedWidth gives 200.
            int round = shimmerSpec.fixedWidth > 0 ? shimmerSpec.fixedWidth : Math.round(shimmerSpec.widthRatio * width);
            int round2 = this.spec.fixedHeight > 0 ? this.spec.fixedHeight : Math.round(this.spec.heightRatio * height);
            ShimmerSpec shimmerSpec2 = this.spec;
            int i = shimmerSpec2.shape;
            // Shape 1 gets a radial gradient; every other shape gets a linear one.
            if (i != 1) {
                int i2 = shimmerSpec2.direction;
                boolean z = true;
                // Directions 1 and 3 give a vertical gradient from (0,0) to (0, round2); the
                // others give a horizontal one from (0,0) to (round, 0).
                if (i2 != 1) {
                    if (i2 != 3) {
                        z = false;
                    }
                }
                float f = 0;
                if (z) {
                    round = 0;
                }
                if (z) {
                    f = round2;
                }
                ShimmerSpec shimmerSpec3 = this.spec;
                shader = new LinearGradient(0.0f, 0.0f, (float) round, f, shimmerSpec3.colors, shimmerSpec3.positions, Shader.TileMode.CLAMP);
            } else {
                int max = Math.max(round, round2);
                ShimmerSpec shimmerSpec4 = this.spec;
                // Example: a 200 by 100 band is centred at (100, 50) with a radius of 200/√2,
                // about 141.4, which reaches the corners of a 200-pixel square.
                shader = new RadialGradient(((float) round) / 2.0f, ((float) round2) / 2.0f, (float) (((double) max) / Math.sqrt(2.0d)), shimmerSpec4.colors, shimmerSpec4.positions, Shader.TileMode.CLAMP);
            }
            this.paint.setShader(shader);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        float f;
        float f2;
        if (this.spec != null && this.paint.getShader() != null) {
            // The tangent lengthens the travel distance so a rotated band still clears the bounds.
            // At rotation 0 it adds nothing, and the travel equals the plain width or height.
            float tan = (float) Math.tan(Math.toRadians((double) this.spec.rotation));
            Rect rect = this.bounds;
            float height = (((float) rect.width()) * tan) + ((float) rect.height());
            float width = (((float) rect.height()) * tan) + ((float) rect.width());
            ValueAnimator valueAnimator = this.animator;
            // Without an animator, the band stays at its fraction-0 position.
            float animatedFraction = valueAnimator != null ? valueAnimator.getAnimatedFraction() : 0.0f;
            int i = this.spec.direction;
            // Directions 1 and 3 move the band vertically in opposite senses; 2 and any other
            // value move it horizontally in opposite senses.
            if (i == 1) {
                f2 = Interpolations.lerp(height, -height, animatedFraction, -height);
                f = 0.0f;
            } else if (i != 2) {
                if (i != 3) {
                    f = Interpolations.lerp(width, -width, animatedFraction, -width);
                    f2 = 0.0f;
                } else {
                    f2 = Interpolations.lerp(-height, height, animatedFraction, height);
                    f = 0.0f;
                }
            } else {
                f2 = 0.0f;
                f = Interpolations.lerp(-width, width, animatedFraction, width);
            }
            Matrix matrix2 = this.matrix;
            // The rotation about the centre is applied before the translation, so the shift runs
            // along the canvas axes, not the rotated ones.
            matrix2.reset();
            matrix2.setRotate(this.spec.rotation, ((float) rect.width()) / 2.0f, ((float) rect.height()) / 2.0f);
            matrix2.postTranslate(f, f2);
            this.paint.getShader().setLocalMatrix(matrix2);
            canvas.drawRect(rect, this.paint);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        ShimmerSpec shimmerSpec = this.spec;
        // -1 is PixelFormat.OPAQUE and -3 is PixelFormat.TRANSLUCENT; a missing spec counts as
        // opaque.
        return (shimmerSpec == null || (!shimmerSpec.translucent && !shimmerSpec.hasAlpha)) ? -1 : -3;
    }

    @Override // android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        int width = rect.width();
        int height = rect.height();
        // Stored first because draw reads this rect. updateShader reads getBounds(), which super
        // has already updated.
        this.bounds.set(0, 0, width, height);
        updateShader();
        // Called after the shader exists, so the first animated frame has something to draw.
        startAnimation();
    }
}
