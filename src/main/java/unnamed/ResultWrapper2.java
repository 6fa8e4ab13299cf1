package unnamed;

/**
 * Adds nothing to BaseStore beyond passing the config to its constructor.
 */
public final class ResultWrapper2 extends BaseStore {
    public ResultWrapper2(StoreConfig config) {
        super(config);
    }
}
