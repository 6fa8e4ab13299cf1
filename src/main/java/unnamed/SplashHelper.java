package unnamed;

import android.os.Build;

import com.solvirel.app.ui.SplashActivity;

/**
 * Picks the splash screen implementation that fits the platform version and installs it.
 */
public final class SplashHelper {
    public final FeatureHelper helper;

    public SplashHelper(SplashActivity activity) {
        FeatureHelper helper;
        // Platform 31 and later get FeatureHelperApi31; older versions use the base FeatureHelper.
        // The overlay is added before the field is set.
        if (Build.VERSION.SDK_INT >= 31) {
            helper = new FeatureHelperApi31(activity);
        } else {
            helper = new FeatureHelper(activity);
        }
        helper.addOverlayToRoot();
        this.helper = helper;
    }
}
