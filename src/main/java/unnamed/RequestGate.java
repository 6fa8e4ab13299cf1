/*
 * Decides from an image request's mode ordinal whether the request may be applied. Ordinal 0 is
 * refused and ordinal 1 is accepted. Ordinal 2 is accepted only when the converter is a
 * display-metrics cache factory, or is a view converter whose view is the very ImageView the
 * target shows. Any other ordinal is reported through ErrorReporter and refused.
 */
package unnamed;

import android.widget.ImageView;

public abstract class RequestGate {
    public static final ImageLoadOptions sharedHelper = new ImageLoadOptions();

    public static final boolean canApply(ImageRequest2 imageRequest2) {
        RequestMode requestMode = imageRequest2.mode;
        DrawableTarget displayTarget = imageRequest2.target;
        Converter measure = imageRequest2.converter;
        int ordinalValue = requestMode.ordinal();
        if (ordinalValue == 0) {
            return false;
        }
        if (ordinalValue != 1) {
            if (ordinalValue != 2) {
                ErrorReporter.fail();
                return false;
            }
            // e.g. a ViewConverter bound to a different ImageView than the target's fails the
            // identity check, so the request is refused.
            if (!(measure instanceof DisplayMetricsCacheFactory)
                    && (!(displayTarget instanceof DrawableTarget)
                    || !(measure instanceof ViewConverter)
                    || !(displayTarget.getView() instanceof ImageView)
                    || displayTarget.getView() != ((ViewConverter) measure).view)) {
                return false;
            }
        }
        return true;
    }
}
