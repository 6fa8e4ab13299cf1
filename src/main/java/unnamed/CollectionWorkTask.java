package unnamed;

import com.solvirel.api.models.legacy.CollectionLegacy;

/**
 * The database-thread half of a collections fetch (MultiCaseLambda case 24): kind 0 stores each
 * collection the server returned in the collection store of the TypedHolder3 that fetched them,
 * the same save TypedHolder3.addDocumentsToCollection makes for one collection. DatabaseWorker runs
 * it before the main-thread task that hands the same array to the caller.
 */
public final class CollectionWorkTask implements DatabaseOperation {
    public final int kind;
    public final TypedHolder3 holder;
    public final CollectionLegacy[] collections;

    public CollectionWorkTask(int kind, TypedHolder3 holder, CollectionLegacy[] collections) {
        this.kind = kind;
        this.holder = holder;
        this.collections = collections;
    }

    @Override
    public void run() {
        CollectionRepository repository = (CollectionRepository) holder.secondary;
        for (CollectionLegacy collection : collections) {
            repository.save(collection);
        }
    }
}
