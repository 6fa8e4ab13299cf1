// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the SDK's
// internal view helpers.
package com.pspdfkit.framework;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static void removeOnGlobalLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        observer.removeOnGlobalLayoutListener(listener);
    }

    /** Thumbnails keep their aspect ratio and are not read out one by one. */
    public static void applyThumbnailDefaults(ImageView imageView) {
        imageView.setAdjustViewBounds(true);
        imageView.setImportantForAccessibility(ImageView.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
}
