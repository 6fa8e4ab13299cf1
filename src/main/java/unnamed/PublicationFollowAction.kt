/*
 * Runs one of two actions on a hero-issue item's document: mode 0 toggles following, and any other
 * mode toggles whether the document is saved in the library. Both actions read the document id
 * from owner.module, which must be a HeroIssueModuleEntity or the cast throws. Follow and unfollow
 * results become toast text sent through owner.viewState as a HeroIssueView. The save toggle's
 * result is not inspected here.
 */
package unnamed

import com.solvirel.app.reader0.R

class PublicationFollowAction(
    private val owner: HeroIssueItemViewModel,
    private val mode: Int
) {
    /**
     * Mode is fixed at construction, so each instance always performs the same action.
     */
    suspend fun run() {
        when (mode) {
            0 -> toggleFollow()
            else -> toggleSaved()
        }
    }

    /**
     * Reads the current followed state as the first value of isFollowed, then performs the
     * opposite action.
     */
    private suspend fun toggleFollow() =
        FlowViewUtils.firstOrThrow((owner.module as HeroIssueModuleEntity).isFollowed)
            .let { isFollowed ->
                if (!isFollowed) {
                    // A toast appears only when the result carries a PublicationItem, whose title
                    // fills the message. A crosslink error uses a fixed message, and any other
                    // result type shows nothing.
                    owner.caseToFollowItem(
                        LogAnnotation(
                            (owner.module as HeroIssueModuleEntity).document.documentId,
                            ViewSource.ISSUE_PAGE
                        )
                    ).also { result ->
                        when (result) {
                            is SuccessResult -> {
                                (result.displayResult as? PublicationItem)?.let {
                                    (owner.viewState as HeroIssueView).sendText(
                                        owner.resources.getString(
                                            R.string.follow_publication_toast,
                                            it.title
                                        )
                                    )
                                }
                            }

                            is FailureResult -> {
                                (result.displayResult as? PublicationItem)?.let {
                                    (owner.viewState as HeroIssueView).sendText(
                                        owner.resources.getString(
                                            R.string.follow_magazine_error_toast,
                                            it.title
                                        )
                                    )
                                }
                            }

                            is CrosslinkError -> {
                                (owner.viewState as HeroIssueView).sendText(owner.resources.getString(R.string.follow_item_crosslink_error))
                            }
                        }
                    }
                } else {
                    // Unfollow reports the same way as follow, except that a pending result is
                    // awaited in place of the crosslink case.
                    owner.caseToUnfollowItem(
                        UnfollowInputParams(
                            (owner.module as HeroIssueModuleEntity).document.documentId,
                            ViewSource.ISSUE_PAGE,
                            true
                        )
                    ).also { result ->
                        when (result) {
                            is ActionSuccess -> {
                                (result.item as? PublicationItem)?.let {
                                    (owner.viewState as HeroIssueView).sendText(
                                        owner.resources.getString(
                                            R.string.unfollow_publication_toast,
                                            it.title
                                        )
                                    )
                                }
                            }

                            is ActionFailure -> {
                                (result.item as? PublicationItem)?.let {
                                    (owner.viewState as HeroIssueView).sendText(
                                        owner.resources.getString(
                                            R.string.unfollow_item_error_toast,
                                            it.title
                                        )
                                    )
                                }
                            }

                            is ActionPending -> {
                                // Waits for the first value from the pending flow through
                                // SwitchingFlowCollector2. A null result, or one without a
                                // PublicationItem, shows nothing. A usable result shows the same
                                // toast as ActionSuccess.
                                FlowViewUtils.firstOrNull(
                                    SwitchingFlowCollector2(
                                        result.flow,
                                        1
                                    )
                                )?.let { unfollowResult ->
                                    (unfollowResult.displayResult as? PublicationItem)?.let {
                                        (owner.viewState as HeroIssueView).sendText(
                                            owner.resources.getString(
                                                R.string.unfollow_publication_toast,
                                                it.title
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

    /**
     * Builds the request from the document id and the view state's session. Its result is returned
     * to run(), which discards it.
     */
    private suspend fun toggleSaved() = owner.caseToToggleDocSavedLibrary(
        ByDocId(
            (owner.module as HeroIssueModuleEntity).document.documentId,
            owner.viewState.session,
            false
        )
    )
}
