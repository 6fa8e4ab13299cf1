package unnamed

/**
 * The page that hosts following list rows (the Saved tab's FOLLOWING page): a row tapped while
 * the page is in selection mode selects its followed item there (CaseNavigationSuspend 1).
 */
interface FollowingListItemModel : PageViewHost {
    fun select(documentId: Int)
}
