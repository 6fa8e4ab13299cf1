/*
 * Drives a two-button confirmation dialog for removing a single title from the library. The title
 * and message come from plural resources with quantity 1, and the Remove and Cancel labels come
 * from strings. All of them are read once at construction, and a null activity or resources leaves
 * them null. Confirming hands a RemovalConfirmedBlock bound to this presenter to CoroutineLauncher
 * on coroutineScope. Cancel is not overridden, so it keeps the AlertDialog behaviour.
 */
package com.solvirel.presentationia.dialogs.library

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import unnamed.AppContainer
import unnamed.CoroutineLauncher
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.RemovalConfirmedBlock

internal class RemoveFromLibraryConfirmationPresenter(contextProvider: ContextProvider) :
    SolvirelDialogPresenter.AlertDialog(contextProvider) {

    /**
     * The 1 is passed twice: once to pick the plural form and once as the format argument.
     */
    val titleText = contextProvider.activity?.let { activity ->
        activity.resources?.let { resources ->
            resources.getQuantityString(R.plurals.saved_title_removal_title, 1, 1)
        }
    }

    private val bodyText = contextProvider.activity?.let { activity ->
        activity.resources?.let { resources ->
            resources.getQuantityString(R.plurals.saved_removal_item_none, 1, 1)
        }
    }

    val removeText = contextProvider.activity?.getString(R.string.remove)

    val cancelText = contextProvider.activity?.getString(R.string.Cancel)

    init {
        dispatchers = AppContainer.component.dispatcher()
    }

    val removeUseCase = AppContainer.component.removeFromLibraryUseCase()

    override fun getTitle(): String? = titleText

    override fun getMessage(): String? = bodyText

    override fun getPositiveButtonText(): String? = removeText

    override fun getNegativeButtonText(): String? = cancelText

    override fun onPositiveClick() {
        CoroutineLauncher.launch(coroutineScope, null, null, RemovalConfirmedBlock(this, null, 4), 3)
    }

}
