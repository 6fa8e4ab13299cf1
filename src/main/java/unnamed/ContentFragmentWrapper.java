/*
 * Adds nothing to BaseStore and only forwards its StoreConfig.
 */
package unnamed;

public final class ContentFragmentWrapper extends BaseStore {
    public ContentFragmentWrapper(StoreConfig storeConfig) {
        super(storeConfig);
    }
}
