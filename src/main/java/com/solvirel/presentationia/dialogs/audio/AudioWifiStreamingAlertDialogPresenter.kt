package com.solvirel.presentationia.dialogs.audio

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.CallToActionType
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.ResourceUtils

/**
 * Shown when streaming over wifi has trouble, offering a switch to cellular.
 */
internal class AudioWifiStreamingAlertDialogPresenter constructor(contextProvider: ContextProvider) : SolvirelDialogPresenter.ComposeComponent(contextProvider) {

    init {
        dialogController = AppContainer.component.provideDialogController()
    }

    private val eventLogger = AppContainer.component.provideEventLogger()
    private val audioRepository = AppContainer.component.provideAudioRepository()
    private val networkSettings = AppContainer.component.provideNetworkSettings()
    private val resources = ResourceUtils.getResources(AppContainer.component.context)
    override val dialogKey = "WIFI_STREAMING_ALERT"

    override fun getPositiveButtonText(): String = resources.getString(R.string.audio_wifi_trouble_use_cellular)
    override fun getMessage(): String = resources.getString(R.string.audio_wifi_trouble_message)
    override fun getNegativeButtonText(): String = resources.getString(R.string.audio_wifi_trouble_cancel)
    override fun getTitle(): String = resources.getString(R.string.audio_wifi_trouble_title)

    override fun onPositiveClick() {
        scope.launch {
            // Choosing cellular passes true to the wifi fallback call and cancel passes false.
            audioRepository.isWifiFallbackEnabled(true)
        }
    }

    override fun onNegativeClick() {
        scope.launch {
            // Neither handler dismisses the dialog here, unlike the negative paths of the cellular
            // warning and restart dialogs.
            audioRepository.isWifiFallbackEnabled(false)
        }
    }

    override fun getButtonStyle(): CallToActionType {
        return CallToActionType.CTA
    }

    override fun isDismissible(): Boolean {
        return false
    }
}
