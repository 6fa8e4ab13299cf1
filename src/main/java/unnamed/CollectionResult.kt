package unnamed

import com.solvirel.api.models.legacy.CollectionLegacy

/**
 * One entry of the collections/info answer (CollectionViewFragment.fetchContent asks for one
 * collection): the collection, with the extras asked for, or [notFound] set (and no collection)
 * when the server has no such collection for the user (deleted, or another user's private list).
 */
class CollectionResult {
    @Alias("collection")
    var collection: CollectionLegacy? = null

    @Alias("not_found")
    var notFound: Boolean = false

    fun collectionNotFound(): Boolean = notFound
}
