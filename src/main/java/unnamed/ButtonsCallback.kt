package unnamed

import com.solvirel.api.models.Document
import com.solvirel.app.library.CollectionDialogManager
import com.solvirel.app.ui.BookPageButtonsView
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * The book page header's button row listener (BookPageViewHolder, [kind] 6): [owner] is the header,
 * [data] the podcast series' episodes as they load (empty until then).
 */
class ButtonsCallback(
    val kind: Int,
    val owner: BookPageViewHolder,
    val data: Ref.ObjectRef<Array<Document>>,
) : BookPageButtonsView.Listener {

    /** Runs the download row's current action: download, or remove the download once stored. */
    override fun onDownloadClicked() {
        (owner.metadataBinder.currentAction as BookPageAction2?)?.handleClick()
    }

    /** The secondary call to action of the header. */
    override fun onSecondaryClicked() {
        owner.secondaryButton.performClick()
    }

    /** Opens the series' episodes once they have loaded; before that the tap does nothing. */
    override fun onPlayEpisodesClicked() {
        if (data.element.isNotEmpty()) {
            owner.fragment.openSeries()
        }
    }

    /** Offers the user's lists for the title (CollectionDialogManager: a sign-in first when signed out). */
    override fun onAddToListClicked() {
        CollectionDialogManager(owner.fragment.requireActivity()).startAddToCollection(listOf(owner.document))
    }

    /**
     * Follows the podcast series, or unfollows it once followed (FollowRepository: the server's follow, then what the
     * user follows synced again); the button then shows the synced state.
     */
    override fun onFollowClicked() {
        val id = owner.document.serverId
        val account = AppContainer.component.repositoryProvider.get() as AccountRepository
        val followed = account.observeFollowing().value?.podcastIds?.contains(id) == true
        owner.fragment.lifecycleScope.launch {
            val follows = AppContainer.component.followRepository()
            if (followed) {
                follows.unfollow(id, FollowedItemType.PODCAST.name)
            } else {
                follows.follow(id, FollowedItemType.PODCAST.name)
            }
            owner.bookPageButtons.setIsFollowed(account.observeFollowing().value?.podcastIds?.contains(id) == true)
        }
    }
}
