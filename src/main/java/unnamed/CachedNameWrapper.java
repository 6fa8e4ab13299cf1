/*
 * Wraps a StringPairKey and calls its describe() once, at construction, so getName returns that
 * stored text without calling describe again.
 */
package unnamed;

public final class CachedNameWrapper extends Analytics {
   public final StringPairKey source;
   public final String cachedName;

   public CachedNameWrapper(StringPairKey source) {
      super();
      this.source = source;
      this.cachedName = this.source.describe();
   }

   @Override
   public final String getName() {
      return this.cachedName;
   }
}
