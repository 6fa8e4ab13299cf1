/*
 * Drives a confirmation dialog for removing titles from reading history, sized by the number of
 * document ids in taskArgs. The button labels are read once, but the title and message are rebuilt
 * on every call from docCount, so they follow the current taskArgs. Confirming launches a
 * RemovalConfirmedBlock bound to this presenter on coroutineScope through CoroutineLauncher. The
 * presenter builds its own RemoveFromRecentTitlesUseCase from the component's gateways.
 */
package com.solvirel.presentationia.dialogs.library

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import unnamed.AppContainer
import unnamed.CoroutineLauncher
import unnamed.DialogContextProvider
import unnamed.RemovalConfirmedBlock
import unnamed.RemoveFromRecentTitlesUseCase

internal class RemoveFromRecentTitlesConfirmationPresenter(contextProvider: DialogContextProvider) :
    SolvirelDialogPresenter.AlertDialog(contextProvider) {

    val removeText = contextProvider.activity?.resources?.getString(R.string.remove)

    val cancelText = contextProvider.activity?.resources?.getString(R.string.Cancel)

    init {
        dispatcher = AppContainer.component.dispatcher()
    }

    private val removeUseCase = RemoveFromRecentTitlesUseCase(
        AppContainer.component.dataGatewayProvider.get(),
        AppContainer.component.historyGatewayProvider.get(),
        AppContainer.component.coroutineDispatchersProvider.get()
    )

    override fun getTitle(): String? =
        contextProvider.activity?.resources?.getQuantityString(R.plurals.confirmation_remove_from_reading_history_in_title, docCount, docCount)

    /**
     * The message shows only when "saved_doc_count" equals docCount. For example, 3 ids with
     * saved_doc_count 3 give the plural message, while saved_doc_count 2 gives an empty string.
     * Null taskArgs give 0 == 0, so the zero form is shown.
     */
    override fun getMessage(): String? =
        (if ((taskArgs?.getInt("saved_doc_count") ?: 0) == docCount)
            contextProvider.activity?.resources?.getQuantityString(R.plurals.confirmation_remove_from_reading_history_in_message, docCount, docCount) else "")

    override fun getPositiveButtonText(): String? = removeText

    override fun getNegativeButtonText(): String? = cancelText

    override fun onPositiveClick() {
        CoroutineLauncher.launch(coroutineScope, null, null, RemovalConfirmedBlock(this, null, 5), 3)
    }

    /**
     * Null taskArgs or a missing "doc_ids" array both count as 0.
     */
    private val docCount: Int
        get() = taskArgs?.getIntArray("doc_ids")?.size ?: 0
}
