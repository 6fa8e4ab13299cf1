/*
 * Immutable per-track-group record of support levels, selection flags and adaptive support, with
 * value equality and fixed bundle key strings. The constructor checks that both arrays match the
 * group's length and copies them.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.util.Arrays;

public final class TrackGroupHolder {

    public final boolean adaptiveSupported;
    public final int length;
    public final MediaTrackGroup trackGroup;
    public final int[] trackSupport;
    public final boolean[] trackSelected;

    public static final String FIELD_TRACK_GROUP;
    public static final String FIELD_TRACK_SUPPORT;
    public static final String FIELD_TRACK_SELECTED;
    public static final String FIELD_ADAPTIVE;

    public TrackGroupHolder(MediaTrackGroup trackGroup, boolean adaptiveSupported, int[] trackSupport, boolean[] trackSelected) {
        int i = trackGroup.length;
        length = i;
        // Mismatched lengths throw IllegalArgumentException, e.g. a group of 3 tracks with 2
        // support entries.
        Preconditions.checkArgument(i == trackSupport.length && i == trackSelected.length);
        this.trackGroup = trackGroup;
        // Adaptive support needs more than one track, so a single-track group is always
        // non-adaptive.
        this.adaptiveSupported = adaptiveSupported && i > 1;
        // The clones keep later changes to the caller's arrays from altering this record.
        this.trackSupport = trackSupport.clone();
        this.trackSelected = trackSelected.clone();
    }

    public final AudioTrackInfo getFormat(int index) {
        // index must lie between 0 and length - 1.
        return trackGroup.trackInfos[index];
    }

    public final boolean isTrackSupported(int index) {
        // True only when the entry is exactly 4.
        return trackSupport[index] == 4;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && TrackGroupHolder.class == o.getClass()) {
            TrackGroupHolder other = (TrackGroupHolder) o;
            return adaptiveSupported == other.adaptiveSupported &&
                    trackGroup.equals(other.trackGroup) &&
                    Arrays.equals(trackSupport, other.trackSupport) &&
                    Arrays.equals(trackSelected, other.trackSelected);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equals 31 * (31 * (31 * trackGroup hash + adaptive bit) + support hash) + selected hash,
        // built from the same fields that equals compares.
        return Arrays.hashCode(trackSelected)
                + ((Arrays.hashCode(trackSupport) + ((trackGroup.hashCode() * 31)
                + (adaptiveSupported ? 1 : 0)) * 31) * 31);
    }

    static {
        String bundlePrefix = BundleUtils.PREFIX;

        // Keys are base-36 strings of 0, 1, 3 and 4, which are the single characters "0", "1", "3"
        // and "4".
        FIELD_TRACK_GROUP = Integer.toString(0, 36);
        FIELD_TRACK_SUPPORT = Integer.toString(1, 36);
        FIELD_TRACK_SELECTED = Integer.toString(3, 36);
        FIELD_ADAPTIVE = Integer.toString(4, 36);
    }
}
