/*
 * Immutable FontResult that carries a value and a cached flag, both fixed at construction and
 * returned as given by its two getters.
 */
package unnamed;

public final class FontResultSuccess implements FontResult {
   public final Object value;
   public final boolean cached;

   public FontResultSuccess(Object value, boolean cached) {
      this.value = value;
      this.cached = cached;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }

   @Override
   public final boolean isCached() {
      return this.cached;
   }
}
