/*
 * Maps a timestamp to an alpha level using public timing fields; alphaAt reads only startTime,
 * fadeInDuration, fadeOutStart, fadeOutDuration and fadeOutLevel.
 */
package unnamed;

import kotlin.ranges.RangesKt;

public final class FadeCurve {
   public int fadeInDuration;
   public int repeatCount;
   public float minValue;
   public float maxValue;
   public long startTime;
   public long lastTime;
   public long fadeOutStart;
   public float fadeOutLevel;
   public int fadeOutDuration;

   public final float alphaAt(long time) {
      long start = this.startTime;
      if(time < start) {
         return 0.0F;
      } else {
         long outStart = this.fadeOutStart;
         if(outStart >= 0L && time >= outStart) {
            float elapsed = (float)(time - outStart);
            float progress = elapsed / (float)this.fadeOutDuration;
            float clamped = RangesKt.coerceIn(progress, 0.0F, 1.0F);
            float level = this.fadeOutLevel;
            // Rises linearly from 1 - level to 1 over fadeOutDuration; with level 0.4 it goes from
            // 0.6 to 1.0. A negative fadeOutStart skips this branch.
            return clamped * level + (1.0F - level);
         } else {
            float clamped = RangesKt.coerceIn((float)(time - start) / (float)this.fadeInDuration, 0.0F, 1.0F);
            // Before any fade-out, alpha climbs from 0 to at most 0.5 over fadeInDuration.
            return clamped * 0.5F;
         }
      }
   }
}
