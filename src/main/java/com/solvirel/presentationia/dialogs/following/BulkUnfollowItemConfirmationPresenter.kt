/*
 * Asks the user to confirm unfollowing a batch of items and, on confirmation, passes the whole id
 * list to FollowingCoordinator.followItems. prepare has to run first: it fills unfollowIds from
 * the "doc_ids" argument and builds the plural title and message from their count.
 */
package com.solvirel.presentationia.dialogs.following

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import kotlinx.coroutines.launch
import unnamed.AppContainerHolder
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.FollowingCoordinator

class BulkUnfollowItemConfirmationPresenter(contextProvider: ContextProvider) :
    SolvirelDialogPresenter.AlertDialog(contextProvider) {

    private var title: String? = null

    override fun getTitle(): String? = title

    private var subtitleText: String? = null

    override fun getMessage(): String? = subtitleText

    private val confirmLabel = contextProvider.activity?.getString(R.string.unfollow)

    override fun getPositiveButtonText(): String? = confirmLabel

    private val cancelLabel = contextProvider.activity?.getString(R.string.Cancel)

    override fun getNegativeButtonText(): String? = cancelLabel

    /**
     * lateinit, so calling onPositiveClick before prepare throws
     * UninitializedPropertyAccessException.
     */
    lateinit var unfollowIds : List<Int>

    init {
        dispatchers = AppContainerHolder.appContainer.dispatchers()
    }

    private val unfollowManager : FollowingCoordinator =
        AppContainerHolder.appContainer.followingCoordinator()

    override suspend fun prepare(): Boolean {

        // Missing arguments or key give an empty list, and prepare still returns true.
        unfollowIds = arguments?.getIntArray("doc_ids")?.toList() ?: emptyList()

        // The count is both the plural selector and the format argument, e.g. three ids pick the
        // plural form for 3 and insert 3 into it.
        title = contextProvider.activity?.resources?.getQuantityString(
            R.plurals.followed_title_removal_title,
            unfollowIds.size,
            unfollowIds.size
        )

        subtitleText = contextProvider.activity?.resources?.getQuantityString(
            R.plurals.saved_removal_item_none,
            unfollowIds.size,
            unfollowIds.size
        )

        return true
    }

    override fun onPositiveClick() {
        scope.launch {
            // One call with the full list and the flag true.
            unfollowManager.followItems(unfollowIds,true)
        }
    }
}
