package unnamed

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Unfollows an item the user confirmed in the unfollow modal (UnfollowConfirmationDialogPresenter),
 * by the followed item type the modal was opened with (a FollowedItemType name). The request is the
 * one FollowViewModel and UnfollowMagazineDelete send (ApiRequests.Follow as DELETE); what the user
 * follows is then synced again in AccountRepository, which updates every follow icon bound to it.
 */
class FollowRepository(private val repository: AccountRepository) {

    /** Unfollows [id], a podcast or publication as [followedItemType] names it; other types are not followable. */
    suspend fun unfollow(id: Int, followedItemType: String) {
        val type = when (followedItemType) {
            FollowedItemType.PODCAST.name -> ApiRequests.Follow.parse("PODCASTS")
            FollowedItemType.PUBLICATION.name -> ApiRequests.Follow.parse("MAGAZINES")
            else -> return
        }
        val result = withContext(Dispatchers.IO) {
            ApiClient.delete(ApiRequests.Follow.create(type, id)).execute()
        }
        val failure = result.failure
        if (failure != null) {
            Logger.warn(ApiException(failure), TAG, "Unfollow failed for $followedItemType $id")
        }
        repository.syncFollows()
    }

    /**
     * Follows [id], a podcast or publication as [followedItemType] names it: the same request sent as
     * POST (as FollowMagazinePost sends it); other types are not followable.
     */
    suspend fun follow(id: Int, followedItemType: String) {
        val type = when (followedItemType) {
            FollowedItemType.PODCAST.name -> ApiRequests.Follow.parse("PODCASTS")
            FollowedItemType.PUBLICATION.name -> ApiRequests.Follow.parse("MAGAZINES")
            else -> return
        }
        val result = withContext(Dispatchers.IO) {
            ApiClient.post(ApiRequests.Follow.create(type, id)).execute()
        }
        val failure = result.failure
        if (failure != null) {
            Logger.warn(ApiException(failure), TAG, "Follow failed for $followedItemType $id")
        }
        repository.syncFollows()
    }

    private companion object {
        const val TAG = "FollowRepository"
    }
}
