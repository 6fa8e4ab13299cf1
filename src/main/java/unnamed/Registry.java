/*
 * Holds a shared DEFAULT instance whose service is a ConstantSupplier wrapping a RegistryService
 * created in the constructor.
 */
package unnamed;

public final class Registry {
  public static final Registry DEFAULT = new Registry();
  public final ConstantSupplier service;

  public Registry() {
    RegistryService registryService = new RegistryService();
    this.service = new ConstantSupplier(registryService);
  }
}
