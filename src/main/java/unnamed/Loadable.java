/*
 * Abstract contract for loadable content: subclasses report whether loading finished and supply
 * the FeedModuleType data.
 */
package unnamed;

public abstract class Loadable {

    public abstract boolean isLoaded();

    public abstract FeedModuleType getData();
}
