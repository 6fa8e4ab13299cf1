/*
 * Static one-call wrappers around Android graphics, accessibility, view-inspector and audio
 * builder APIs. Each method only forwards its arguments and keeps no state, and the void setters
 * change the builder passed in.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.view.accessibility.AccessibilityManager;
import android.view.inspector.PropertyMapper;

import com.solvirel.app.reader0.R;

public abstract class ApiCompatHelper {
    public static BlendModeColorFilter createBlendModeFilter(int color, BlendMode blendMode) {
        return new BlendModeColorFilter(color, blendMode);
    }

    public static int getRecommendedTimeout(AccessibilityManager accessibilityManager) {
        // Passes 10000 ms as the original timeout, along with a content-flags mask. The platform
        // returns that value or a longer one, based on the user's accessibility settings.
        return accessibilityManager.getRecommendedTimeoutMillis(10000, 6);
    }

    public static int mapTintMode(PropertyMapper propertyMapper) {
        // Registers the "tintMode" property against the tintMode attribute and returns the id the
        // mapper gives it.
        return propertyMapper.mapObject("tintMode", R.attr.tintMode);
    }

    public static void noOp() {
    }

    public static void setCapturePolicy(AudioAttributes.Builder builder, int capturePolicy) {
        builder.setAllowedCapturePolicy(capturePolicy);
    }

    public static void setHapticMuted(AudioAttributes.Builder builder, boolean muted) {
        builder.setHapticChannelsMuted(muted);
    }

    public static void setOffloadPlayback(AudioTrack.Builder builder, boolean enabled) {
        builder.setOffloadedPlayback(enabled);
    }
}
