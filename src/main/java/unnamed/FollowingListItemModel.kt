package unnamed

import androidx.lifecycle.LiveData

/**
 * The page that hosts following list rows (the Saved tab's FOLLOWING page): a row tapped while
 * the page is in selection mode selects its followed item there (CaseNavigationSuspend 1).
 */
interface FollowingListItemModel : PageViewHost {
    /** Whether the page is in selection mode (its bulk edit): the rows' uiState. */
    val selectionEnabled: LiveData<Boolean>

    fun select(documentId: Int)
}
