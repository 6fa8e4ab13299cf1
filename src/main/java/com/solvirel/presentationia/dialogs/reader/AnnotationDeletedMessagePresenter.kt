/*
 * Backs a long-lasting dismissible message that reports a deleted bookmark, highlight or note and
 * offers Undo. The message text is built on every call from the "type" entry of the context's
 * arguments, so it reflects the arguments at display time. The Undo label, by contrast, is read
 * once at construction. Pressing Undo launches a SuspendTaskLambda2 bound to this presenter on a
 * scope made from Dispatchers.Main, not on an inherited scope.
 */
package com.solvirel.presentationia.dialogs.reader

import kotlinx.coroutines.Dispatchers
import unnamed.CoroutineScopes
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.solvirel.app.reader0.R
import com.solvirel.presentationia.messages.BasicDismissibleMessagePresenter
import unnamed.AppContainer
import unnamed.CoroutineLauncher
import unnamed.SnackbarHandle
import unnamed.MessageContextProvider
import unnamed.MessageDuration
import unnamed.SuspendTaskLambda2
import unnamed.UseCaseHandler

internal class AnnotationDeletedMessagePresenter(contextProvider: MessageContextProvider) :
    BasicDismissibleMessagePresenter(contextProvider) {

    private val context = contextProvider

    init {
        snackbar = SnackbarHandle()
    }

    /** CaseToRestoreDeletedNoteHighlight (case 26): puts back the last deleted annotation group; run by Undo. */
    val restoreDeletedNoteHighlight = UseCaseHandler(
        AppContainer.component.dataGatewayProvider.get(),
        AppContainer.component.coroutineDispatchersProvider.get(),
        26
    )

    private val duration: MessageDuration = MessageDuration.LONG

    override fun messageDuration(): MessageDuration = duration

    /**
     * The cast throws at construction unless the context holds a FragmentActivity.
     */
    private val undoText = (contextProvider.activity as FragmentActivity).getString(R.string.Undo)

    override fun actionText(): String? = undoText

    override fun onActionButtonClick(view: View) {
        CoroutineLauncher.launch(CoroutineScopes.scopeOf(Dispatchers.Main), null, null, SuspendTaskLambda2(this, 6), 3)
    }

    /**
     * Null arguments, a missing "type" or an unknown type all give null. For example, "note"
     * formats annotation_deleted with the annotation_type_note text.
     */
    override fun messageText(): String? = context.run {
        (arguments as Bundle?)?.getString("type")?.let { type ->
            val typeNameRes = when (type) {

                "bookmark" -> R.string.annotation_type_bookmark
                "highlight" -> R.string.annotation_type_highlight
                "note" -> R.string.annotation_type_note
                else -> null

            }

            typeNameRes?.let {
                (activity as FragmentActivity).let { host ->
                    host.getString(R.string.annotation_deleted, host.getString(it))
                }
            }
        }
    }
}
