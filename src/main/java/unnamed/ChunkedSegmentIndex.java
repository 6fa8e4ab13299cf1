/*
 * Walks a list of DocumentRecord segments by index and reports each segment's start and end time
 * in microseconds, shifted by a fixed offset.
 */
package unnamed;

import java.util.List;

public final class ChunkedSegmentIndex extends LongRangeIterator {
   public final List segments;
   public final long offset;

   public ChunkedSegmentIndex(long offset, List segments) {
      // The iterator's range runs from index 0 to size minus 1, so an empty list gives the range 0
      // to -1.
      super(0L, (long)(segments.size() - 1));
      this.offset = offset;
      this.segments = segments;
   }

   @Override
   public final long getStartTimeUs() {
      this.checkInRange();
      int index = (int)this.current;
      return this.offset + ((DocumentRecord)this.segments.get(index)).startOffsetUs;
   }

   @Override
   public final long getEndTimeUs() {
      this.checkInRange();
      int index = (int)this.current;
      DocumentRecord segment = (DocumentRecord)this.segments.get(index);
      // End time is offset plus start plus duration: offset 1000, start 500 and duration 200 give
      // 1700.
      return this.offset + segment.startOffsetUs + segment.durationUs;
   }
}
