/*
 * Drives a two-button confirmation dialog whose title, message, Delete label and No label are read
 * once from string resources at construction. Every outcome (Delete, No, or dismissal without a
 * button) launches a DeleteNoteBlock bound to this presenter on coroutineScope through
 * CoroutineLauncher. The outcomes differ only in the third argument: 0, 1 or 2. The note deletion
 * use case comes from the app component after the dispatcher is set in init.
 */
package com.solvirel.presentationia.dialogs.reader

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import unnamed.AppContainer
import unnamed.CoroutineLauncher
import unnamed.DeleteNoteBlock
import unnamed.DialogContextProvider

internal class DeleteNoteWarningPresenter(contextProvider: DialogContextProvider) :
    SolvirelDialogPresenter.AlertDialog(contextProvider) {

    private val titleText = contextProvider.activity?.getString(R.string.notes_delete_note)

    private val bodyText = contextProvider.activity?.getString(R.string.notes_delete_associated_singular)

    private val deleteText = contextProvider.activity?.getString(R.string.Delete)

    private val cancelText = contextProvider.activity?.getString(R.string.No)

    init {
        dispatcher = AppContainer.component.dispatcher()
    }

    private val deleteNoteUseCase = AppContainer.component.deleteNoteUseCase()

    override fun getTitle(): String? = titleText

    override fun getMessage(): String? = bodyText

    override fun getPositiveButtonText(): String? = deleteText

    override fun getNegativeButtonText(): String? = cancelText

    override fun onPositiveClick() {
        CoroutineLauncher.launch(coroutineScope, null, null, DeleteNoteBlock(this, null, 0), 3)
    }

    /**
     * Unlike the library confirmation dialogs, the negative choice launches work here instead of
     * keeping the base behaviour.
     */
    override fun onNegativeClick() {
        CoroutineLauncher.launch(coroutineScope, null, null, DeleteNoteBlock(this, null, 1), 3)
    }

    /**
     * Closing the dialog without a button is handled as a third case, code 2, separate from No,
     * which is code 1.
     */
    override fun onDismissed() {
        CoroutineLauncher.launch(coroutineScope, null, null, DeleteNoteBlock(this, null, 2), 3)
    }
}
