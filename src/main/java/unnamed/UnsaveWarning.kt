package unnamed

import com.solvirel.app.reader0.R

/**
 * What the unsave confirmation warns about, as SurveyRuntime.unsaveWarning finds it: whether any
 * of the documents is in a collection, stored offline (downloaded or downloading), both, or
 * neither. messageRes is the plural message the dialog shows for it.
 */
enum class UnsaveWarning(@JvmField val messageRes: Int) {
    NONE(R.plurals.saved_removal_item_none),
    COLLECTION(R.plurals.saved_removal_item_collection),
    STORED_OFFLINE(R.plurals.saved_removal_item_stored_offline),
    COLLECTION_AND_STORED_OFFLINE(R.plurals.saved_removal_item_collection_and_stored_offline),
}
