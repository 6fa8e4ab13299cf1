package unnamed;

/**
 * Adds nothing to BaseStore.
 */
public final class ViewWrapper extends BaseStore {


    /**
     * @param config Configuration for the store
     */
    public ViewWrapper(StoreConfig config) {
        super(config);
    }

}
