/*
 * Confirms unfollowing one followed item, choosing the title and subtitle from the
 * "followed_item_type" argument. prepare resolves that string to a FollowedItemType and sets
 * podcast or publication wording; any other result keeps the generic subtitle and a null title,
 * and prepare returns true in every case. The confirm button hands the arguments, read again at
 * click time, to FollowRepository.unfollow.
 */
package com.solvirel.presentationia.dialogs.following

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import kotlinx.coroutines.launch
import unnamed.AppContainer
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.FollowRepository
import unnamed.FollowedItemType

class UnfollowConfirmationDialogPresenter(contextProvider: ContextProvider) :
    SolvirelDialogPresenter.AlertDialog(contextProvider) {

    private var title: String? = null

    override fun getTitle(): String? = title

    /**
     * Generic default; only the PODCAST branch replaces it.
     */
    private var subtitleText: String? = contextProvider.activity?.getString(R.string.subtitle_stop_following_modal)

    override fun getMessage(): String? = subtitleText

    private val confirmLabel = contextProvider.activity?.getString(R.string.unfollow)

    override fun getPositiveButtonText(): String? = confirmLabel

    private val cancelLabel = contextProvider.activity?.getString(R.string.Cancel)

    override fun getNegativeButtonText(): String? = cancelLabel

    init {
        dispatchers = AppContainer.component.dispatchers()
    }

    private val followRepository: FollowRepository =
        AppContainer.component.followRepository()

    override suspend fun prepare(): Boolean {
        // Exact, case-sensitive match on the enum constant name; a missing argument is compared as
        // "UNKNOWN", and a string with no matching constant yields null.
        val type: FollowedItemType? =
            FollowedItemType.values().firstOrNull {
                (arguments?.getString("followed_item_type") ?: "UNKNOWN") == it.name
            }

        when (type) {
            FollowedItemType.PODCAST -> {
                title = contextProvider.activity?.getString(R.string.title_stop_following_podcast)
                subtitleText = contextProvider.activity?.getString(R.string.subtitle_stop_following_podcast)
            }
            FollowedItemType.PUBLICATION -> {
                // Inserts "publication_name", or an empty string when absent, into the title; the
                // generic subtitle stays.
                title = contextProvider.activity
                    ?.getString(
                        R.string.title_stop_following_modal,
                        arguments?.getString("publication_name") ?: ""
                    )
            }
            else -> {}
        }
        return true
    }

    /**
     * Arguments are read at click time rather than stored by prepare, so they have to still hold
     * the item then.
     */
    override fun onPositiveClick() {
        scope.launch {
            // Receives the raw argument string with the same "UNKNOWN" fallback, not the resolved
            // enum, and the item the modal was opened for ("doc_id").
            followRepository.unfollow(arguments?.getInt("doc_id") ?: 0, arguments?.getString("followed_item_type") ?: "UNKNOWN")
        }
    }

}
