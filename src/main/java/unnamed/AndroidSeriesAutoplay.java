/*
 * Declares a gate request named android_series_autoplay with default 0 and exposes one shared
 * constant; every instance equals every other, so equals, hashCode and toString ignore the name
 * and value passed in.
 */
package unnamed;

public final class AndroidSeriesAutoplay extends GateRequest {
    public static final AndroidSeriesAutoplay ANDROID_SERIES_AUTOPLAY = new AndroidSeriesAutoplay("android_series_autoplay", 0);

    public AndroidSeriesAutoplay(String name, int defaultValue) {
        super(name, defaultValue);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof AndroidSeriesAutoplay;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, so all instances hash alike, as equals requires.
        return 346164008;
    }

    @Override
    public final String toString() {
        return "AndroidSeriesAutoplay";
    }
}
