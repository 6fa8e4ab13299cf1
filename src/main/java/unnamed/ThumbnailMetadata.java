/*
 * Metadata entry carrying one presentation time in microseconds; equality requires the exact same
 * class and time.
 */
package unnamed;

public final class ThumbnailMetadata implements MetadataEntry {

  public final long presentationTimeUs;

  public ThumbnailMetadata(long presentationTimeUs) {
    this.presentationTimeUs = presentationTimeUs;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    ThumbnailMetadata otherMetadata = (ThumbnailMetadata) other;
    return presentationTimeUs == otherMetadata.presentationTimeUs;
  }

  @Override
  public int hashCode() {
    int result = 17;
    // The hash starts at 17 and mixes in the time once: 31*17 = 527 plus Long.hashCode, so time 0
    // gives 527.
    result = 31 * result + Long.hashCode(presentationTimeUs);
    return result;
  }

  @Override
  public String toString() {
    return "ThumbnailMetadata: presentationTimeUs=" + presentationTimeUs;
  }
}
