package unnamed;

import android.content.res.Configuration;

/**
 * Readable names for Configuration values, as the launch configuration event reports them.
 */
public final class ConfigurationNames {
    private ConfigurationNames() {
    }

    public static String orientationName(int orientation) {
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                return "portrait";
            case Configuration.ORIENTATION_LANDSCAPE:
                return "landscape";
            case 3:
                // ORIENTATION_SQUARE, no longer used by the platform.
                return "square";
            default:
                return "undefined";
        }
    }
}
