/*
 * Holds a rating as a percentage from 0 to 100, with -1 meaning unrated, and writes it to a Bundle
 * alongside a type tag.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class PercentRating extends RatingValue {
    public static final String FIELD_PERCENT;

    static {
        String tag = BundleUtils.TAG;
        // Radix 36 turns 1 into the key "1".
        FIELD_PERCENT = Integer.toString(1, 36);
    }

    public final float percent;

    public PercentRating() {
        // -1 is the unrated marker that isRated checks for; the checked constructor cannot produce
        // it.
        this.percent = -1.0F;
    }

    public PercentRating(float percent) {
        boolean inRange = percent >= 0.0F && percent <= 100.0F;
        androidx.media3.common.util.Assertions.checkArgument(inRange, "percent must be in the range of [0, 100]");
        this.percent = percent;
    }

    @Override
    public final boolean isRated() {
        return this.percent != -1.0F;
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(RatingValue.KEY_TYPE, 1);
        bundle.putFloat(FIELD_PERCENT, this.percent);
        return bundle;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof PercentRating)) {
            return false;
        } else {
            // Float == makes two unrated values equal and 50.0 equal to 50.0; NaN cannot occur,
            // since the range check rejects it.
            return this.percent == ((PercentRating)other).percent;
        }
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Float.valueOf(this.percent));
    }
}
