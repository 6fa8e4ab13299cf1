package unnamed;

import com.solvirel.app.library.CollectionListFragment;

/**
 * Answer of the collection list's server fetch (TypedHolder3.fetchCollections, which stores the
 * fetched collections before it answers); kind selects how target is read. Kind 12: target is the
 * CollectionListFragment, which now counts its collections as synced and loads them again from
 * the database (CollectionsLoadObserver), so the server's collections are shown.
 */
public final class ReloadCallback implements Callback4 {
    public final int kind;
    public final Object target;

    public ReloadCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(Object result) {
        switch (kind) {
            case 12: {
                CollectionListFragment fragment = (CollectionListFragment) target;
                // Marked before the reload, so the reload shows the stored collections without
                // fetching them again.
                fragment.collectionsSynced = true;
                if (fragment.isAdded()) {
                    DatabaseWorker.postTask(new CollectionsLoadObserver(fragment));
                }
                return;
            }
            default:
                ErrorReporter.unreachable();
        }
    }
}
