/*
 * Adapts a TimelineSource to the TimelineIndex interface while also being a TimelineEntry built
 * from the same source. Most arithmetic and rounding calls forward unchanged to the delegate. It
 * reports itself as its own chronology, and returns null for its id and its duration field.
 */
package unnamed;

import java.util.ArrayList;

public final class DelegatingChronology extends TimelineEntry implements TimelineIndex {
   public final TimelineSource delegate;

   public DelegatingChronology(AudioTrackInfo base, ControllerInfoList iBase, TimelineSource delegate, ArrayList entries) {
      super(base, iBase, delegate, entries);
      this.delegate = delegate;
   }

   @Override
   public final long add(long instant, long durationToAdd) {
      return this.delegate.add(instant, durationToAdd);
   }

   @Override
   public final long addWrapped(long instant, long durationToAdd) {
      return this.delegate.addWrapped(instant, durationToAdd);
   }

   @Override
   public final TimelineIndex asChronology() {
      return this;
   }

   @Override
   public final long getDifference(long minuendInstant, long subtrahendInstant) {
      return this.delegate.getDifference(minuendInstant, subtrahendInstant);
   }

   @Override
   public final long getDifferenceWithOffset(long minuendInstant, long subtrahendInstant) {
      TimelineSource source = this.delegate;
      // When the source has a fixed value, the method returns Long.MIN_VALUE + 1 and computes
      // nothing.
      if(source.fixedValue != null) {
         return -9223372036854775807L;
      }

      // The steps are a ceiling from the two arguments, then the wrapped sum plus that ceiling as
      // the last instant, then the floor of that instant. The result is the difference from the
      // start plus the floor, minus the source offset.
      long ceiling = source.roundCeiling(minuendInstant, subtrahendInstant);
      long lastInstant = source.addWrapped(minuendInstant, subtrahendInstant) + ceiling;
      long floor = source.roundFloor(lastInstant);
      return source.getDifference(lastInstant, minuendInstant) + floor - source.offset;
   }

   @Override
   public final String getId() {
      return null;
   }

   @Override
   public final long getRemainder(long instant) {
      return this.delegate.getRemainder(instant);
   }

   @Override
   public final long getUnitMillis() {
      // Reads the source's unitMillis field directly instead of calling a method on it.
      return this.delegate.unitMillis;
   }

   @Override
   public final boolean isLenient() {
      return this.delegate.isLenient();
   }

   @Override
   public final long roundCeiling(long instant, long multipleThreshold) {
      return this.delegate.roundCeiling(instant, multipleThreshold);
   }

   @Override
   public final long roundFloor(long instant) {
      return this.delegate.roundFloor(instant);
   }

   @Override
   public final RangedUri getDateTimeField(long instant) {
      // Passes this wrapper rather than the bare source, so the source receives the index object
      // as its first argument.
      return this.delegate.getDateTimeField(this, instant);
   }

   @Override
   public final RangedUri getDurationField() {
      return null;
   }
}
