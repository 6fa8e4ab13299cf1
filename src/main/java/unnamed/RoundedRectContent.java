/*
 * Lottie rectangle content that turns animated size, position and roundness into a
 * rounded-rectangle Path. The constructor registers the three animations with the layer and
 * listens to them; any value change clears pathValid and invalidates the drawable. getPath
 * rebuilds the path lazily only when pathValid is false, then applies path modifiers gathered in
 * onItemsChanged. A roundness taken from a preceding RoundnessContent is used only when this
 * shape's own roundness is zero.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.content.RectangleShape;
import java.util.ArrayList;
import java.util.List;

public final class RoundedRectContent implements AnimationListener, ComposedListener, PathContent {

    public final String name;
    public final LottieDrawable drawable;
    public final BaseKeyframeAnimation size;
    public final BaseKeyframeAnimation position;
    public final FloatKeyframeAnimation roundness;
    /**
     * Roundness animation taken from the last RoundnessContent seen among the preceding contents.
     */
    public BaseKeyframeAnimation roundnessCache = null;

    public final Path path = new Path();
    public final RectF rect = new RectF();
    public final boolean hidden;
    /**
     * Collects the type 1 modifiers that getPath applies to the finished path.
     */
    public final PolymorphicHolder pathModifiers = new PolymorphicHolder(12);
    /**
     * True while path matches the current animation values; cleared by onValueChanged.
     */
    public boolean pathValid;

    public RoundedRectContent(LottieDrawable lottieDrawable, AnimationLayer amplitudeLayersData, RectangleShape rectangle) {
        this.name = rectangle.name;
        this.hidden = rectangle.hidden;
        this.drawable = lottieDrawable;

        this.position = rectangle.position.createAnimation();
        this.size = ((AnimatableValue) rectangle.size).createAnimation();
        this.roundness = rectangle.roundness.createAnimation();

        // Added to the layer first, then listened to, so each change reaches onValueChanged.
        amplitudeLayersData.addAnimation(this.position);
        amplitudeLayersData.addAnimation(this.size);
        amplitudeLayersData.addAnimation(this.roundness);

        this.position.addListener(this);
        this.size.addListener(this);
        this.roundness.addListener(this);
    }

    /**
     * Only marks the path stale; the geometry is rebuilt on the next getPath call.
     */
    @Override
    public final void onValueChanged() {
        this.pathValid = false;
        this.drawable.invalidateSelf();
    }

    /**
     * Scans only contentsBefore, which must be an ArrayList; contentsAfter is ignored. Each
     * collected modifier also gets this listener, so its changes invalidate the path too.
     */
    @Override
    public final void onItemsChanged(List contentsBefore, List contentsAfter) {
        for (int i = 0; i < ((ArrayList) contentsBefore).size(); i++) {
            NamedChangeListener content = (NamedChangeListener) ((ArrayList) contentsBefore).get(i);
            if (content instanceof ModifierContent) {
                ModifierContent modifier = (ModifierContent) content;
                if (modifier.type == 1) {
                    ((ArrayList) this.pathModifiers.payload).add(modifier);
                    modifier.addListener(this);
                }
            }
            if (content instanceof RoundnessContent) {
                this.roundnessCache = ((RoundnessContent) content).roundness;
            }
        }
    }

    /**
     * Keys are compared by identity; a key other than size, position or roundness is ignored.
     */
    @Override
    public final void bindValue(ApiHelper valueCallback, Object obj) {
        if (obj == AnimationProperties.SIZE) {
            this.size.setValueCallback(valueCallback);
        } else if (obj == AnimationProperties.POSITION) {
            this.position.setValueCallback(valueCallback);
        } else if (obj == AnimationProperties.ROUNDNESS) {
            this.roundness.setValueCallback(valueCallback);
        }
    }

    @Override
    public final void notifyChildren(ContentKeyPath keyPath, int i, ArrayList accumulator, ContentKeyPath resolvedPath) {
        KeyPathUtils.resolveKeyPath(keyPath, i, accumulator, resolvedPath, this);
    }

    /**
     * Returns the same Path object on each call, rebuilt in place when stale. Example: size (100,
     * 60), position (0, 0), roundness 10 gives halfWidth 50, halfHeight 30 and radius 10; the path
     * starts at (50, -20), runs down to (50, 20), and the first corner arc uses the rect (30, 10,
     * 50, 30).
     */
    @Override
    public final Path getPath() {

        if (this.pathValid) {
            return this.path;
        }
        this.path.reset();
        // A hidden shape yields an empty path, which is still cached.
        if (this.hidden) {
            this.pathValid = true;
            return this.path;
        }

        PointF sizePoint = (PointF) this.size.getValue();
        float halfWidth = sizePoint.x / 2.0f;
        float halfHeight = sizePoint.y / 2.0f;
        FloatKeyframeAnimation roundness = this.roundness;
        float radius = roundness == null ? 0.0f : roundness.getFloatValue();
        // The fallback radius is clamped to the shorter half side as it is read.
        if (radius == 0.0f && this.roundnessCache != null) {
            radius = Math.min(((Float) this.roundnessCache.getValue()).floatValue(), Math.min(halfWidth, halfHeight));
        }
        // Caps any radius at half the shorter side, so opposite corner arcs meet at most and never
        // overlap; with size (100, 60), a roundness of 40 becomes 30.
        float min = Math.min(halfWidth, halfHeight);
        if (radius > min) {
            radius = min;
        }
        PointF position = (PointF) this.position.getValue();
        Path outPath = this.path;
        float x = position.x;
        float startX = x + halfWidth;
        float y = position.y;
        // Drawing starts on the right edge just below the top-right corner and goes clockwise in
        // screen coordinates (y downward): right edge, bottom, left edge, top.
        outPath.moveTo(startX, (y - halfHeight) + radius);
        this.path.lineTo(position.x + halfWidth, (y + halfHeight) - radius);
        // With a zero radius the corners are sharp, so the straight edges meet without arcs.
        if (radius > 0.0f) {
            float arcRight = position.x + halfWidth;
            float diameter = radius * 2.0f;
            float arcBottom = position.y + halfHeight;
            // The rect is reused for each arc; its square of side 2 * radius sits in the corner,
            // and the arc sweeps 90 degrees from the start angle, where 0 points right and angles
            // grow clockwise.
            this.rect.set(arcRight - diameter, arcBottom - diameter, arcRight, arcBottom);
            this.path.arcTo(this.rect, 0.0f, 90.0f, false);
        }
        this.path.lineTo((position.x - halfWidth) + radius, position.y + halfHeight);
        if (radius > 0.0f) {
            float arcLeft = position.x - halfWidth;
            float arcBottom = position.y + halfHeight;
            float diameter = radius * 2.0f;
            this.rect.set(arcLeft, arcBottom - diameter, arcLeft + diameter, arcBottom);
            this.path.arcTo(this.rect, 90.0f, 90.0f, false);
        }
        this.path.lineTo(position.x - halfWidth, (position.y - halfHeight) + radius);
        if (radius > 0.0f) {
            float arcLeft = position.x - halfWidth;
            float arcTop = position.y - halfHeight;
            float diameter = radius * 2.0f;
            this.rect.set(arcLeft, arcTop, arcLeft + diameter, arcTop + diameter);
            this.path.arcTo(this.rect, 180.0f, 90.0f, false);
        }
        this.path.lineTo((position.x + halfWidth) - radius, position.y - halfHeight);
        if (radius > 0.0f) {
            float arcRight = position.x + halfWidth;
            float diameter = radius * 2.0f;
            float arcTop = position.y - halfHeight;
            this.rect.set(arcRight - diameter, arcTop, arcRight, arcTop + diameter);
            this.path.arcTo(this.rect, 270.0f, 90.0f, false);
        }
        // Closing the path before the modifiers run means they always see a complete outline.
        this.path.close();
        this.pathModifiers.applyTransforms(this.path);
        // Marked valid only after the modifiers run, so the next call returns the modified path
        // unchanged.
        this.pathValid = true;
        return this.path;
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
