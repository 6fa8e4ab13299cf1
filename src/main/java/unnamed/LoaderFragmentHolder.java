/*
 * Adds nothing to BaseStore; it only passes the store config to the base constructor.
 */
package unnamed;

public final class LoaderFragmentHolder extends BaseStore {

    public LoaderFragmentHolder(StoreConfig store) {
        super(store);
    }
}
