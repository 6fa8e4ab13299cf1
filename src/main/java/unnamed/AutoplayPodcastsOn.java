/*
 * A playback setting that stands for podcast autoplay being on. All instances are equal to one
 * another.
 */
package unnamed;

public final class AutoplayPodcastsOn extends PlaybackSetting {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof AutoplayPodcastsOn;
    }

    @Override
    public final int hashCode() {
        // The hash matches that of the boolean true, the fixed enabled state this class stands
        // for.
        return Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "AutoplayPodcasts(isEnabled=true)";
    }
}
