// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the SDK's
// internal device helper.
package com.pspdfkit.framework;

import android.content.Context;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** Whether the screen is at least the given width in dp. */
    public static boolean isScreenWidthAtLeast(Context context, int widthDp) {
        return context.getResources().getConfiguration().screenWidthDp >= widthDp;
    }

    /** Whether the device is a tablet: its smallest screen width is at least 600 dp. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
