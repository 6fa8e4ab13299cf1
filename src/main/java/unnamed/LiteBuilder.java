package unnamed;

/**
 * Adds nothing to BaseStore; the config is passed straight through.
 */
public final class LiteBuilder extends BaseStore {
    public LiteBuilder(StoreConfig storeConfig) {
        super(storeConfig);
    }
}
