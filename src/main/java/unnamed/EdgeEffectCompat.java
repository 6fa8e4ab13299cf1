/*
 * Wraps EdgeEffect calls so each falls back to an older form when the newer one throws: creation
 * drops the attributes, reading the distance yields zero, and pulling by distance falls back to a
 * plain pull.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

import com.fullstory.FS;

public abstract class EdgeEffectCompat {
    public static EdgeEffect create(Context context, AttributeSet attrs) {
        try {
            EdgeEffect edgeEffect = new EdgeEffect(context, attrs);
            return FS.maybeWrapEdgeEffect(edgeEffect, context, attrs);
        } catch (Throwable ignored) {
            EdgeEffect edgeEffect = new EdgeEffect(context);
            return FS.maybeWrapEdgeEffect(edgeEffect, context);
        }
    }

    public static float getDistanceSafe(EdgeEffect edgeEffect) {
        try {
            return edgeEffect.getDistance();
        } catch (Throwable ignored) {
            return 0.0F;
        }
    }

    public static float onPullDistanceSafe(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        try {
            return edgeEffect.onPullDistance(deltaDistance, displacement);
        } catch (Throwable ignored) {
            // The older onPull still applies the pull but gives back no consumed distance, so 0 is
            // returned.
            edgeEffect.onPull(deltaDistance, displacement);
            return 0.0F;
        }
    }
}
