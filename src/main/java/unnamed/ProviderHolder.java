/*
 * Mutable holder for one MixedServiceHost reference, which is null until assigned.
 */
package unnamed;

public final class ProviderHolder {
   public MixedServiceHost provider;
}
