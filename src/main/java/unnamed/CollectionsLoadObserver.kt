/*
 * Loads the current user's collections on a background call, gives each one a creator holding the
 * current user id, and sorts them. onPostExecute then takes that list, replaces the fragment's
 * collections with it and redraws them. It also finishes load timing with the collection count
 * and, if the fragment's collections are not yet synced, starts a server fetch.
 */
package unnamed

import com.solvirel.api.models.legacy.CollectionLegacy
import com.solvirel.api.models.legacy.UserLegacy
import com.solvirel.app.library.CollectionListFragment

import java.util.Collections

import kotlin.Pair

/**
 * Loads the current user's collections in the background and shows them in [fragment].
 */
class CollectionsLoadObserver(val fragment: CollectionListFragment) : DatabaseTask {
    override fun onPostExecute(o: Any?) {
        @Suppress("UNCHECKED_CAST")
        val loaded = o as List<CollectionLegacy>
        fragment.loadStarted = true
        fragment.contentStateView.setState(ContentState2.OK_HIDDEN)
        val collections = fragment.collections
        // Clearing and refilling keeps the fragment's own list object, so anything holding that
        // reference sees the new contents.
        collections.clear()
        collections.addAll(loaded)
        fragment.renderCollections(collections)
        fragment.libraryPerformanceTracker
            .finishTracking(
                "LIBRARY_COLLECTIONS_LOAD_COMPLETE",
                mapOf(Pair("collection_count", collections.size))
            )
        if (!fragment.collectionsSynced) {
            TypedHolder3(fragment.context).fetchCollections(ReloadCallback(12, fragment))
        }
    }

    override fun doInBackground(): Any? {
        val collections = fragment.collectionDataBridge.collectionsForUser(UserManager2.instance.getUserId())
        // A single creator object is shared by every collection, and only its server id is set.
        val currentUserLegacy = UserLegacy()
        currentUserLegacy.serverId = UserManager2.instance.getUserId()
        val iterator = collections.iterator()

        while (iterator.hasNext()) {
            iterator.next().creator = currentUserLegacy
        }

        Collections.sort(collections, CollectionLegacy.COMPARATOR)
        return collections
    }
}
