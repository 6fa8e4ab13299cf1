package unnamed

import com.solvirel.api.models.legacy.CollectionLegacy

/**
 * The analytics parameters of a collection (COLLECTION_VIEWED in CollectionViewFragment): its id,
 * its type and privacy, and the trusted source user it comes from (0 for none), the collection
 * fields the screen asks the server for before it logs the view again. Empty values are sent as
 * "".
 */
object CollectionAnalytics {
    @JvmStatic
    fun collectionParams(collection: CollectionLegacy): HashMap<String, String> =
        AppHelpers3.createParamsMap(
            "collection_id", collection.serverId,
            "collection_type", collection.type ?: "",
            "privacy_type", collection.privacy ?: "",
            "trusted_source_user_id", collection.trustedSourceUserId
        )
}
