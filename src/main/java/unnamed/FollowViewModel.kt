package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.api.models.Document
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * The activity-wide follow state behind every FollowIcon (the magazine star) of one activity.
 *
 * Each icon binds under a key (its view holder id, or 1): [apiCall] keeps that key's follow status
 * in [storedModalShown], the icon's observer is kept in [followStatusMap] and the running job in
 * [toggleFollowsJobs], so FollowListAdapter can detach and cancel them when the holder is recycled.
 *
 * A document is followed through its follow id (Document.getFollowId: an article's or issue's
 * publisher, a podcast episode's canonical document). The follow and unfollow requests are the
 * ones ApiRepositoryImpl sends under other names (modifyEntryMemo -> FollowMagazinePost: POST
 * ApiRequests.Follow; UnfollowMagazineDelete: the same request as DELETE); no provider hands out an
 * ApiRepository, so they are sent here as those classes send them. What the user follows is
 * AccountRepository's synced FollowedItems.
 */
class FollowViewModel : ViewModel() {

    private val repository: AccountRepository =
        AppContainer.component.repositoryProvider.get() as AccountRepository

    /** The job of each key's [apiCall]. */
    val toggleFollowsJobs = LinkedHashMap<Int, Job>()

    /** The observer each key's icon registered on its status in [storedModalShown]. */
    val followStatusMap = LinkedHashMap<Int, Observer<Boolean>>()

    /** The follow status of each key's item: true while it is followed. */
    val storedModalShown = LinkedHashMap<Int, MutableLiveData<Boolean>>()

    /** The analytics source of a follow change the user confirmed in the unfollow modal. */
    val modalAction = SingleLiveEvent<ViewSource>()

    /**
     * Looks the document up and keeps the follow status of its follow id in [storedModalShown]
     * under [id] for as long as the job runs (it is cancelled when the icon's holder is recycled).
     */
    suspend fun apiCall(docId: Int, hasViewHolderId: Boolean, id: Int) {
        val followId = loadDocument(docId)?.followId ?: docId
        repository.observeFollowedItems(followId).collect { followed ->
            storedModalShown.getOrPut(id) { MutableLiveData() }.value = followed
        }
    }

    /**
     * Follows the document's follow item when [followed] is false, unfollows it otherwise, then
     * syncs what the user follows, which updates every icon bound to that item.
     */
    suspend fun publicationAction(followed: Boolean, docId: Int, source: ViewSource) {
        val document = loadDocument(docId)
        val followId = document?.followId ?: docId
        val category = if (document != null && document.isPodcastEpisode) "PODCASTS" else "MAGAZINES"
        val request = ApiRequests.Follow.create(ApiRequests.Follow.parse(category), followId)
        val result = withContext(Dispatchers.IO) {
            if (followed) ApiClient.delete(request).execute() else ApiClient.post(request).execute()
        }
        val failure = result.failure
        if (failure != null) {
            Logger.warn(ApiException(failure), TAG, "Follow change failed for document $docId from $source")
        }
        repository.syncFollows()
    }

    /** The document's full info from the server; null when it cannot be loaded. */
    private suspend fun loadDocument(docId: Int): Document? = withContext(Dispatchers.IO) {
        val result = ApiClient.get(ApiRequests.FullDocumentInfo.create(docId)).execute()
        // A failed call has no data: the caller then follows the document id itself, as
        // Document.getFollowId does when it has no related object.
        if (result.failure != null) null else (result.data as Array<Document>?)?.firstOrNull()
    }

    private companion object {
        const val TAG = "FollowViewModel"
    }
}
