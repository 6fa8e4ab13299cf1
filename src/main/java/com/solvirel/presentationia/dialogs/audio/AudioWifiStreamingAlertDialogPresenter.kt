/*
 * Shows the Wi-Fi streaming trouble alert for audio, with fixed texts from string resources, and
 * turns the user's choice into the Wi-Fi-only streaming setting. The positive button launches a
 * coroutine that sets StreamOnWifiOnly(false) and does not dismiss the dialog here. The negative
 * button launches one that sets StreamOnWifiOnly(true), dismisses the dialog and then navigates
 * back in history.
 */
package com.solvirel.presentationia.dialogs.audio

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import kotlinx.coroutines.launch
import com.solvirel.domain.entities.NavigationDestinations.ReturnBackInHistory
import unnamed.AppContainer
import unnamed.CallToActionType
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.ResourceUtils
import unnamed.StreamOnWifiOnly

internal class AudioWifiStreamingAlertDialogPresenter constructor(contextProvider: ContextProvider) : SolvirelDialogPresenter.ComposeComponent(contextProvider) {

    init {
        dialogController = AppContainer.component.provideDialogController()
    }

    private val eventLogger = AppContainer.component.provideEventLogger()
    /**
     * The Wi-Fi streaming setting's case (CaseToSetWifiSettings) and the back navigation, as the first commit's cancel
     * body (SuspendTaskLambda2 kind 12) runs them.
     */
    private val caseToSetWifiSettings = AppContainer.component.audioSettingCase()
    private val caseToNavigateSimpleDestination = AppContainer.component.caseToNavigateSimpleDestination()
    private val resources = ResourceUtils.getResources(AppContainer.component.context)
    /**
     * A fixed key, so every instance of this alert uses the same identifier.
     */
    override val dialogKey = "WIFI_STREAMING_ALERT"

    override fun getPositiveButtonText(): String = resources.getString(R.string.audio_wifi_trouble_use_cellular)
    override fun getMessage(): String = resources.getString(R.string.audio_wifi_trouble_message)
    override fun getNegativeButtonText(): String = resources.getString(R.string.audio_wifi_trouble_cancel)
    override fun getTitle(): String = resources.getString(R.string.audio_wifi_trouble_title)

    /**
     * No dismiss or navigation is issued here; only the setting changes.
     */
    override fun onPositiveClick() {
        scope.launch {
            // Choosing cellular lifts the Wi-Fi-only streaming setting.
            caseToSetWifiSettings.run(StreamOnWifiOnly(false))
        }
    }

    override fun onNegativeClick() {
        scope.launch {
            // Cancel keeps streaming on Wi-Fi only, closes the dialog and leaves the player.
            caseToSetWifiSettings.run(StreamOnWifiOnly(true))
            // The three steps run in sequence in one coroutine, so the dialog is dismissed only
            // after the setting call returns and before the back navigation starts.
            dialog?.dismiss()
            caseToNavigateSimpleDestination.run(ReturnBackInHistory)
        }
    }

    override fun getButtonStyle(): CallToActionType {
        return CallToActionType.CTA
    }

    override fun isDismissible(): Boolean {
        return false
    }
}
