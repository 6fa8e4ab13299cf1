package unnamed;

/**
 * The collections data source the component provides (collectionStoreProvider); callers cast it
 * to the implementation whose members they use.
 */
public interface CollectionStore {
}
