/*
 * Base for rating values stored in an Android Bundle, where an int under KEY_TYPE selects the
 * subclass. fromBundle reads that type and rebuilds a BooleanRating, PercentRating, ScaledRating
 * or FlagRating from that subclass's own keys. It uses sentinel defaults to tell an unrated value
 * from a rated one. Writing back through toBundle and reporting isRated are left to subclasses.
 */
package unnamed;

import android.os.Bundle;

public abstract class RatingValue {
    public static final String KEY_TYPE;

    static {
        // Reads the shared constant so its class is initialised first.
        String info = BundleUtils.INFO;
        // Integer.toString(0, 36) is "0", so the type is stored under key "0".
        KEY_TYPE = Integer.toString(0, 36);
    }

    public static RatingValue fromBundle(Bundle bundle) {
        RatingValue rating;
        // A bundle without the key gives -1, which no case matches, so the type is reported as
        // unknown and null is returned.
        int type = bundle.getInt(KEY_TYPE, -1);
        if (type != 0) {
            switch (type) {
                case 1: {
                    String percentKey = PercentRating.FIELD_PERCENT;
                    androidx.media3.common.util.Assertions.checkArgument(bundle.getInt(KEY_TYPE, -1) == 1);
                    float percent = bundle.getFloat(PercentRating.FIELD_PERCENT, -1.0f);
                    // -1.0f is the default for an absent value, so a missing percent builds an
                    // unrated PercentRating.
                    if (percent == -1.0f) {
                        rating = new PercentRating();
                    } else {
                        rating = new PercentRating(percent);
                    }
                    return rating;
                }
                case 2: {
                    String maxKey = ScaledRating.FIELD_MAX;
                    androidx.media3.common.util.Assertions.checkArgument(bundle.getInt(KEY_TYPE, -1) == 2);
                    // A missing max falls back to 5. For example, max 10 with value 7.5 builds
                    // ScaledRating(10, 7.5), while max 10 with no value builds an unrated
                    // ScaledRating(10).
                    int maxStars = bundle.getInt(ScaledRating.FIELD_MAX, 5);
                    float value = bundle.getFloat(ScaledRating.FIELD_VALUE, -1.0f);
                    if (value == -1.0f) {
                        rating = new ScaledRating(maxStars);
                    } else {
                        rating = new ScaledRating(maxStars, value);
                    }
                    return rating;
                }
                case 3: {
                    String ratedKey = FlagRating.FIELD_RATED;
                    androidx.media3.common.util.Assertions.checkArgument(bundle.getInt(KEY_TYPE, -1) == 3);
                    // The stored value is read only when the rated flag is true; otherwise it is
                    // ignored.
                    if (bundle.getBoolean(FlagRating.FIELD_RATED, false)) {
                        rating = new FlagRating(bundle.getBoolean(FlagRating.FIELD_VALUE, false));
                    } else {
                        rating = new FlagRating();
                    }
                    return rating;
                }
                default: {
                    ErrorReporter.reportError(StringUtils5.concatInt(type, "Unknown RatingType: "));
                    return null;
                }
            }
        } else {
            String ratedKey = BooleanRating.FIELD_RATED;
            androidx.media3.common.util.Assertions.checkArgument(bundle.getInt(KEY_TYPE, -1) == 0);
            if (bundle.getBoolean(BooleanRating.FIELD_RATED, false)) {
                rating = new BooleanRating(bundle.getBoolean(BooleanRating.FIELD_VALUE, false));
            } else {
                rating = new BooleanRating();
            }
            return rating;
        }
    }

    public abstract boolean isRated();

    public abstract Bundle toBundle();
}
