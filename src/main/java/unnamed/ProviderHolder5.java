package unnamed;

/**
 * Holds a single provider, fixed once at construction.
 */
public final class ProviderHolder5 {
   public final Provider3 provider;

   public ProviderHolder5(Provider3 provider) {
      this.provider = provider;
   }
}
