/*
 * Wraps one SwitchingProvider in a final field that is set once at construction.
 */
package unnamed;

public final class ProviderHolder5 {
   public final SwitchingProvider provider;

   public ProviderHolder5(SwitchingProvider provider) {
      this.provider = provider;
   }
}
