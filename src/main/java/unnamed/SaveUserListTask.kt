package unnamed

import android.widget.Toast
import com.solvirel.api.ApiClient
import com.solvirel.api.models.legacy.CollectionLegacy
import com.solvirel.app.library.EditMyUserListFragment
import com.solvirel.app.reader0.R

/**
 * Saves the edits of a user list (EditMyUserListFragment's save button, run off the main thread by
 * BackgroundRunner): the list's new name, description and privacy go to the server, then to the
 * local collection store and the screen's collection, and the screen closes. A failed update leaves
 * the list as it was and says so.
 */
class SaveUserListTask(
    private val fragment: EditMyUserListFragment,
    private val title: String,
    private val description: String,
    private val isPrivate: Boolean,
) : Runnable {
    override fun run() {
        val updated = fragment.collection.copy(
            title = title,
            description = description,
            privacy = if (isPrivate) CollectionLegacy.PRIVATE else CollectionLegacy.PUBLIC,
        )
        try {
            val call = ApiUtils.post(ApiRequest2.forCollectionUpdate(updated.toApiCollection())).execute()
            ApiClient.unwrapResponse(call, "Update Collection Post")
        } catch (e: Exception) {
            Logger.logError(e, "SaveUserListTask", "Failed to update collection ${updated.serverId}")
            MainThread.post(Runnable {
                val context = fragment.context ?: return@Runnable
                Toast.makeText(context, R.string.edit_list_save_error, Toast.LENGTH_LONG).show()
            })
            return
        }
        (fragment.listRepository as? CollectionRepository)?.save(updated)
        MainThread.post(Runnable {
            fragment.collection = updated
            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        })
    }
}
