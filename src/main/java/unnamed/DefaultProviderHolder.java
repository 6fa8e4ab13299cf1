/*
 * Holds a single shared DefaultProviderImpl, created when this class initializes.
 */
package unnamed;

public abstract class DefaultProviderHolder {

    public static final DefaultProviderImpl DEFAULT = new DefaultProviderImpl();
}
