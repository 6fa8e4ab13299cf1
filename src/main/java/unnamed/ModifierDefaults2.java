/*
 * Appends a spacing modifier element to a given modifier. Each element built here uses
 * SmallSpacing, with the masked arguments falling back to their defaults. sanitizeSize rebuilds a
 * packed size, replacing any NaN component with zero.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

public abstract class ModifierDefaults2 {
   public static final SpacingConfig SmallSpacing = new SpacingConfig(3, 2, null);
   public static final SpacingConfig LargeSpacing = new SpacingConfig(3, 3, null);

   // mask bit 8 falls back to no colour scheme, bit 0x80 to fullHeight = false
   public static Modifier createModifier(Modifier modifier, SpanConfig layout, Orientation4 orientation, boolean showLabel, ColorScheme2 colorSchemeV2, boolean fixedAspectRatio, Function3 labelContent, boolean fullHeight, int mask) {
      ColorScheme2 colorScheme = (mask & 8) != 0 ? null : colorSchemeV2;
      boolean fillHeight = (mask & 0x80) != 0 ? false : fullHeight;
      // The new element is chained after the incoming modifier through then, so earlier modifiers
      // keep their place ahead of it.
      return modifier.then(new SpacingModifierElement(layout, orientation, showLabel, colorScheme, fixedAspectRatio, SmallSpacing, labelContent, fillHeight));
   }

   // replaces NaN components with zero
   public static final long sanitizeSize(long size) {
      // Each part is read with snh.b or snh.c and repacked with w5e.a. For example, a size of
      // (NaN, 12) comes back as (0, 12).
      return w5e.a(Float.isNaN(snh.b(size)) ? 0.0F : snh.b(size), !Float.isNaN(snh.c(size)) ? snh.c(size) : 0.0F);
   }
}
