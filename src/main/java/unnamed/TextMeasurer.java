/*
 * Measures the single-line width of text for a paint and text direction. Three results are cached
 * so that each is computed at most once per instance: the boring-layout metrics, a copy of the
 * text without spans that don't affect metrics, and the final width. measureWidth uses the boring
 * width when there is one. Otherwise it uses the desired width of the stripped text, rounded up.
 * It then adds half a pixel when letter spacing or certain spans could widen the result.
 */
package unnamed;

import android.os.Build;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;

public final class TextMeasurer {
   public final CharSequence text;
   public final TextPaint paint;
   public final int textDirection;
   public float cachedWidth;
   public float cachedDesiredWidth;
   public BoringLayout.Metrics metrics;
   /**
    * A separate flag is needed because null is a valid cached metrics result.
    */
   public boolean metricsComputed;
   public CharSequence textWithoutSpans;

   public TextMeasurer(CharSequence text, TextPaint paint, int textDirection) {
      this.text = text;
      this.paint = paint;
      this.textDirection = textDirection;
      // NaN marks a width not yet computed, since 0 is a valid width.
      this.cachedWidth = Float.NaN;
      this.cachedDesiredWidth = Float.NaN;
   }

   public final BoringLayout.Metrics getMetrics() {
      if (!this.metricsComputed) {
         TextDirectionHeuristic heuristic = TextDirectionUtils.heuristicFor(this.textDirection);
         boolean resolved = false;
         // From API 33 the compat helper decides the boring metrics with the direction heuristic
         // included.
         if (Build.VERSION.SDK_INT >= 33) {
            BoringLayout.Metrics boringMetrics = TextLayoutCompat.boringMetrics(this.text, this.paint, heuristic);
            resolved = true;
            this.metrics = boringMetrics;
         } else {
            CharSequence text = this.text;
            // Right-to-left text is never treated as boring.
            if (heuristic.isRtl(text, 0, text.length())) {
               this.metrics = null;
               resolved = true;
            }
         }

         if (!resolved) {
            // The remaining case is pre-33 left-to-right text, checked with the classic isBoring,
            // which returns null for text that is not boring.
            this.metrics = BoringLayout.isBoring(this.text, this.paint, (BoringLayout.Metrics)null);
         }

         this.metricsComputed = true;
      }

      return this.metrics;
   }

   public final CharSequence getTextWithoutSpans() {
      CharSequence result = this.textWithoutSpans;
      if (result == null) {
         result = this.text;
         if (result instanceof Spanned) {
            Spanned spanned = (Spanned)result;
            // A cheap presence check before fetching the span array.
            if (ParcelWriter2.hasSpan(spanned, CharacterStyle.class)) {
               CharacterStyle[] spans = spanned.getSpans(0, result.length(), CharacterStyle.class);
               if (spans != null && spans.length != 0) {
                  SpannableString stripped = null;
                  int i = 0;

                  // Keeps only the spans that affect measurement.
                  for(int count = spans.length; i < count; ++i) {
                     CharacterStyle style = spans[i];
                     if (!(style instanceof MetricAffectingSpan)) {
                        if (stripped == null) {
                           // The copy is made only when the first span needs removing, so text
                           // whose spans all affect metrics is returned unchanged without
                           // allocating.
                           stripped = new SpannableString(result);
                        }

                        stripped.removeSpan(style);
                     }
                  }

                  if (stripped != null) {
                     result = stripped;
                  }
               }
            }
         }

         // Cached even when unchanged, so later calls skip the span scan.
         this.textWithoutSpans = result;
         return result;
      } else {
         return this.textWithoutSpans;
      }
   }

   public final float measureWidth() {
      float width = this.cachedWidth;
      if (!Float.isNaN(width)) {
         return width;
      } else {
         BoringLayout.Metrics boringMetrics = this.getMetrics();
         if (boringMetrics != null) {
            width = (float)boringMetrics.width;
         } else {
            // -1 marks that no boring width exists and forces the desired-width path.
            width = -1.0F;
         }

         TextPaint paint = this.paint;
         if (width < 0.0F) {
            // A desired width of 41.2 becomes 42.
            width = (float)Math.ceil((double)Layout.getDesiredWidth(this.getTextWithoutSpans(), 0, this.getTextWithoutSpans().length(), paint));
         }

         // A zero width stays zero; the half-pixel padding applies only to non-zero widths.
         if (width != 0.0F) {
            CharSequence text = this.text;
            if (text instanceof Spanned) {
               Spanned spanned = (Spanned)text;
               // With a ScaledSpan or LetterSpacingSpan present, the padding is added once and the
               // paint's letter spacing is not checked.
               if (ParcelWriter2.hasSpan(spanned, ScaledSpan.class) || ParcelWriter2.hasSpan(spanned, LetterSpacingSpan.class)) {
                  width += 0.5F;
                  this.cachedWidth = width;
                  return width;
               }
            }

            if (paint.getLetterSpacing() != 0.0F) {
               width += 0.5F;
            }
         }

         this.cachedWidth = width;
         return width;
      }
   }
}
