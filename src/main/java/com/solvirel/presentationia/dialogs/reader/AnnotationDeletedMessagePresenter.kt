package com.solvirel.presentationia.dialogs.reader

import kotlinx.coroutines.Dispatchers
import unnamed.CoroutineScopes
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.solvirel.app.reader0.R
import com.solvirel.presentationia.messages.BasicDismissibleMessagePresenter
import unnamed.ActivityMessageContext
import unnamed.AnnotationUseCase
import unnamed.AppContainer
import unnamed.CoroutineLauncher
import unnamed.MessageConfig
import unnamed.MessageContextProvider
import unnamed.MessageDuration
import unnamed.UndoDeletionBlock

/**
 * Long-lived deletion message whose action undoes the deletion.
 */
internal class AnnotationDeletedMessagePresenter(contextProvider: MessageContextProvider) :
    BasicDismissibleMessagePresenter(contextProvider) {

    override val context = contextProvider

    init {
        messageConfig = MessageConfig(16, false)
    }

    private val deleteAnnotationUseCase = AnnotationUseCase(
        AppContainer.component.dataGatewayProvider.get(),
        AppContainer.component.coroutineDispatchersProvider.get(),
        26
    )

    override val duration: MessageDuration = MessageDuration.LONG

    /**
     * Both casts throw at construction unless the context is an ActivityMessageContext holding a
     * FragmentActivity.
     */
    override val undoText = ((contextProvider as ActivityMessageContext).activity as FragmentActivity).getString(R.string.Undo)

    override fun onActionClicked(view: View) {
        // Undo runs in a scope created for this click on the main dispatcher, not in a
        // presenter-held scope.
        CoroutineLauncher.launch(CoroutineScopes.scopeOf(Dispatchers.Main), null, null, UndoDeletionBlock(this, null, 6), 3)
    }

    /**
     * Returns null when there are no arguments, no "type" entry, or a type outside the three
     * listed.
     */
    override fun getDeletedMessage(): String? = (context as ActivityMessageContext).run {
        (arguments as Bundle?)?.getString("type")?.let { type ->
            val typeNameRes = when (type) {

                "bookmark" -> R.string.annotation_type_bookmark
                "highlight" -> R.string.annotation_type_highlight
                "note" -> R.string.annotation_type_note
                else -> null

            }

            // For "highlight" the type name string is inserted into the annotation_deleted text.
            typeNameRes?.let {
                (activity as FragmentActivity).let { host ->
                    host.getString(R.string.annotation_deleted, host.getString(it))
                }
            }
        }
    }
}
