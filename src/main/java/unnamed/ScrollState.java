package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Library twin, left out of the build: androidx.compose.foundation ScrollState (its scrollable-state delta consumer, whole pixels with a carried remainder).
 * Moved word for word out of the merged switch class DispatchLambda3 (kind 0); no app file constructs this kind.
 */
public final class ScrollState implements Function1 {
   public final int caseId;
   public final Object context;

   public ScrollState(final int caseId, final Object context) {
      this.caseId = caseId;
      this.context = context;
   }

   public Object invoke(final Object state) {
      switch (this.caseId) {
         case 0:
            final ElementSource source = (ElementSource) this.context;
            final float unconsumedDelta = (Float) state;
            final IntStateHolder position = source.position;
            // Target position, including the fractional remainder left by earlier deltas
            final float delta = position.getValue() + unconsumedDelta + source.remainder;
            // Clamped to the range 0 through maxPosition.
            final float newPixel = MathUtils.clamp(delta, 0.0F, source.maxPosition.getValue());
            // True only when clamping changed nothing.
            final boolean withinBounds = delta == newPixel;
            final float offset = newPixel - position.getValue();
            // Only whole pixels move the position. The fraction carries into the next call through
            // remainder; for example, an offset of 2.6 moves 3 and leaves -0.4.
            final int rounded = Math.round(offset);
            position.setValue(position.getValue() + rounded);
            source.remainder = offset - rounded;
            // Within bounds the whole incoming delta is reported as consumed. At an edge only the
            // distance actually travelled is reported.
            return withinBounds ? unconsumedDelta : offset;
      }
      // The other kinds stay in DispatchLambda3.
      return null;
   }
}
