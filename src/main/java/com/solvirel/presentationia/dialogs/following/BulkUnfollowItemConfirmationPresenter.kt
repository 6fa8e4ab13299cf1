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

    override fun title(): String? = title

    private var subtitle: String? = null

    override fun body(): String? = subtitle

    private val confirmLabel = contextProvider.getActivity()?.getString(R.string.unfollow)

    override fun yesLabel(): String? = confirmLabel

    private val cancelLabel = contextProvider.getActivity()?.getString(R.string.Cancel)

    override fun noLabel(): String? = cancelLabel

    /**
     * Assigned only in prepare; reading it from start before prepare has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var unfollowIds : List<Int>

    init {
        dispatchers = AppContainerHolder.appContainer.dispatchers()
    }

    private val unfollowManager : FollowingCoordinator =
        AppContainerHolder.appContainer.followingCoordinator()

    override suspend fun prepare(): Boolean {

        // A missing array becomes an empty list, so both plurals below are built for a count of 0.
        unfollowIds = arguments?.getIntArray("doc_ids")?.toList() ?: emptyList()

        // The size is passed twice: once to select the plural form and once as the format
        // argument, e.g. 3 ids give the form for 3 with "3" filled in.
        title = contextProvider.getActivity()?.resources?.getQuantityString(
            R.plurals.followed_title_removal_title,
            unfollowIds.size,
            unfollowIds.size
        )

        subtitle = contextProvider.getActivity()?.resources?.getQuantityString(
            R.plurals.saved_removal_item_none,
            unfollowIds.size,
            unfollowIds.size
        )

        // Always true, even when the list is empty.
        return true
    }

    override fun start() {
        presenterScope.launch {
            unfollowManager.followItems(unfollowIds,true)
        }
    }
}
