/*
 * Seek map for a paged stream that estimates byte positions by linear interpolation of granule
 * counts across the payload byte range.
 */
package unnamed;

import androidx.media3.extractor.SeekPoint;
import java.math.BigInteger;

public final class SeekMapAdapter implements DownloadManifest {
   public final PageSeeker source;

   public SeekMapAdapter(PageSeeker source) {
      this.source = source;
   }

   public final long getDurationUs() {
      // Microseconds equal total granules times 1,000,000 divided by the sample rate. For example,
      // 480000 granules at 48000 Hz gives 10,000,000.
      return this.source.totalGranules * 1000000L / this.source.streamInfo.sampleRate;
   }

   public final TimeResult getSeekPoints(long timeUs) {
      PageSeeker seeker = this.source;
      long granule = seeker.streamInfo.sampleRate * timeUs / 1000000L;
      long start = seeker.payloadStart;
      // Scales the target granule into the payload range using BigInteger, so the product cannot
      // overflow. It then steps back 30000 bytes and clamps to [payloadStart, payloadEnd - 1]. For
      // start 0, end 1,000,000, 480000 total granules and a target of 240000, the result is 500000
      // - 30000 = 470000.
      long position = BundleUtils.constrain(BigInteger.valueOf(granule).multiply(BigInteger.valueOf(seeker.payloadEnd - start)).divide(BigInteger.valueOf(seeker.totalGranules)).longValue() + start - 30000L, seeker.payloadStart, seeker.payloadEnd - 1L);
      SeekPoint point = new SeekPoint(timeUs, position);
      return new TimeResult(point, point);
   }

   public final boolean isSeekable() {
      return true;
   }
}
