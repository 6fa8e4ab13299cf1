/*
 * Segment index for multi-segment media. The segment count comes from an explicit timeline, or
 * else from a fixed last number, or else from the given duration. The initialization URL and each
 * segment URL are filled in from templates using the representation's format id and bitrate.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.List;

public final class TimelineSegmentIndex extends MultiSegmentBase {
    public final long segmentCount;
    public final SurveyRuntime initTemplate;
    public final SurveyRuntime mediaTemplate;

    public TimelineSegmentIndex(RangedUri rangedUri, long j, long j2, long j3, long j4, long j5, List list, long j6, SurveyRuntime initTemplate, SurveyRuntime mediaTemplate, long j7, long j8) {
        super(rangedUri, j, j2, j3, j5, list, j6, j7, j8);
        this.initTemplate = initTemplate;
        this.mediaTemplate = mediaTemplate;
        // Stored as segmentCount, but getSegmentCount uses it as the last segment number.
        this.segmentCount = j4;
    }

    @Override
    public final long getSegmentCount(long j) {
        List list = this.segmentTimeline;
        // An explicit timeline wins, and the count is simply its length.
        if (list != null) {
            return list.size();
        }
        long j2 = this.segmentCount;
        // A value of -1 means no fixed end. Otherwise the count is inclusive: with 10 and
        // startNumber 1 it is 10, and with startNumber 0 it is 11.
        if (j2 != -1) {
            return (j2 - this.startNumber) + 1;
        }
        // Any j other than Long.MIN_VALUE + 1 is divided into segments; that value, with no other
        // source, returns -1.
        if (j != -9223372036854775807L) {
            // Computes ceil(j * timescale / (duration * 1,000,000)) in BigInteger/BigDecimal so
            // the products cannot overflow. For example, j = 10,000,000, timescale 1000 and
            // duration 4000 give 1e10 / 4e9 = 2.5, which rounds up to 3.
            BigInteger numerator = BigInteger.valueOf(j).multiply(BigInteger.valueOf(this.timescale));
            BigInteger denominator = BigInteger.valueOf(this.duration).multiply(BigInteger.valueOf(1000000L));
            RoundingMode mode = RoundingMode.CEILING;
            int flag = MathCompat.flag;
            return new BigDecimal(numerator)
                    .divide(new BigDecimal(denominator), 0, mode)
                    .toBigIntegerExact().longValue();
        }
        return -1;
    }

    @Override
    public final RangedUri getInitialization(MediaRepresentation input) {
        SurveyRuntime template = this.initTemplate;
        // Without an init template, the inherited initialization is returned.
        if (template == null) {
            return initialization;
        }
        AudioTrackInfo format = input.format;
        // Fills the template with the format id and bitrate, using 0 for the number and time; the
        // range starts at 0 with length -1.
        return new RangedUri(0, -1, template.formatTemplate(format.id, 0, format.bitrate, 0));
    }

    @Override
    public final RangedUri getSegmentUrl(DelegatingChronology representation, long j) {
        long j2;
        List list = this.segmentTimeline;
        long j3 = this.startNumber;
        if (list != null) {
            // The timeline is indexed by j - startNumber, so j must fall inside the timeline or
            // get throws.
            j2 = ((SegmentTimelineElement) list.get((int) (j - j3))).startTime;
        } else {
            // Without a timeline, the start time is (j - startNumber) * duration; for example, j =
            // 5, startNumber 1 and duration 4000 give 16000.
            j2 = (j - j3) * this.duration;
        }
        SurveyRuntime template = this.mediaTemplate;
        AudioTrackInfo format = representation.format;
        return new RangedUri(0, -1, template.formatTemplate(format.id, j, format.bitrate, j2));
    }
}
