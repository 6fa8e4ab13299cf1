/*
 * Value key that identifies a podcast series by integer id, with equality and hash based on that
 * id alone.
 */
package unnamed;

public final class PodcastSeriesKey {
    public final int podcastSeriesId;

    public PodcastSeriesKey(int podcastSeriesId) {
        this.podcastSeriesId = podcastSeriesId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An object of any other type, including null, is unequal.
        if (!(obj instanceof PodcastSeriesKey)) {
            return false;
        }
        PodcastSeriesKey podcastSeriesKey = (PodcastSeriesKey) obj;
        return this.podcastSeriesId == podcastSeriesKey.podcastSeriesId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.podcastSeriesId);
    }

    @Override
    public final String toString() {
        // Joins the id with the given prefix and suffix text to build the string form.
        return ReadingFilter.join(this.podcastSeriesId, "In(podcastSeriesId=", ")");
    }
}
