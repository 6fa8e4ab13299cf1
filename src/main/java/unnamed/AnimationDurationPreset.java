/*
 * Fixed sets of four durations, stored in constructor order as enter, exit, reverse enter and
 * reverse exit. For example, EXPAND_COLLAPSIBLE_TEXT_ITEM is 100 for enter and 20 for the other
 * three, and COLLAPSE_COLLAPSIBLE_TEXT_ITEM inverts that pattern.
 */
package unnamed;

public enum AnimationDurationPreset {
   STANDARD_ANIMATION(250L, 250L, 120L, 120L),
   EXPAND_COLLAPSIBLE_TEXT_ITEM(100L, 20L, 20L, 20L),
   COLLAPSE_COLLAPSIBLE_TEXT_ITEM(20L, 100L, 100L, 100L);

   public final long enterDurationMs;
   public final long exitDurationMs;
   public final long reverseEnterDurationMs;
   public final long reverseExitDurationMs;

   AnimationDurationPreset(long enterDurationMs, long exitDurationMs, long reverseEnterDurationMs, long reverseExitDurationMs) {
      this.enterDurationMs = enterDurationMs;
      this.exitDurationMs = exitDurationMs;
      this.reverseEnterDurationMs = reverseEnterDurationMs;
      this.reverseExitDurationMs = reverseExitDurationMs;
   }
}
