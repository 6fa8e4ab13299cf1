/*
 * BaseStore subtype that only forwards its StoreConfig to the superclass constructor.
 */
package unnamed;

public final class WrapperStore extends BaseStore {
    public WrapperStore(StoreConfig storeConfig) {
        super(storeConfig);
    }
}
