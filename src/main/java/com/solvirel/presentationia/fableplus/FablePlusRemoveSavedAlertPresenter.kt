/*
 * Shows a cancelable call-to-action dialog asking the user to confirm removing content from Saved.
 * Its title, body and button labels come from string resources and are null when getResources()
 * gives none. Confirming only records an event through the event tracker, in a coroutine on the
 * inherited coroutineScope; nothing here removes the content itself.
 */
package com.solvirel.presentationia.fableplus

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ComposeComponent
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.CallToActionType
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider

/**
 * Alert to confirm removing content from Saved.
 */
class FablePlusRemoveSavedAlertPresenter(contextProvider: ContextProvider) : ComposeComponent(contextProvider = contextProvider) {

    override val cancelable: Boolean = true
    override val style: CallToActionType = CallToActionType.CTA

    init {
        // The dialog controller is taken from the app container when the presenter is built,
        // before any of the text getters or click handlers run.
        dialogController = AppContainer.component.provideDialogController()
    }

    private val eventTracker = AppContainer.component.eventTracker()

    override fun getTitle(): String? {
        return getResources()?.getString(R.string.fable_plus_remove_saved_alert_title)
    }

    override fun getMessage(): String? {
        return getResources()?.getString(R.string.fable_plus_remove_saved_alert_body)
    }

    override fun getPositiveButtonText(): String? {
        return getResources()?.getString(R.string.fable_plus_remove_saved_alert_confirm)
    }

    override fun getNegativeButtonText(): String? {
        return getResources()?.getString(R.string.fable_plus_remove_saved_alert_cancel)
    }

    /**
     * launch returns at once, so the tracker call runs later on coroutineScope and not inside the
     * click callback.
     */
    override fun onPositiveClick() {
        coroutineScope.launch {
            eventTracker.onRemoveSavedConfirmed()
        }
    }

}
