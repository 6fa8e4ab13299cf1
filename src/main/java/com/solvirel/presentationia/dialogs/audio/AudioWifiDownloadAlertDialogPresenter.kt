/*
 * Shows the Wi-Fi download alert for audio, with a fixed title, message and button texts from
 * string resources. The positive button calls the download manager with true and the negative one
 * with false, each in a coroutine launched on the inherited scope. Neither handler dismisses the
 * dialog here.
 */
package com.solvirel.presentationia.dialogs.audio

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.CallToActionType
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.ResourceUtils

internal class AudioWifiDownloadAlertDialogPresenter constructor(contextProvider: ContextProvider) : SolvirelDialogPresenter.ComposeComponent(contextProvider) {

    /**
     * Runs before the property initializers below, so the dialog controller is set first.
     */
    init {
        dialogController = AppContainer.component.provideDialogController()
        // The event logger is requested but not kept by this presenter.
        AppContainer.component.provideEventLogger()
    }

    /**
     * Fetched from its provider once per presenter and invoked directly as a function with a
     * Boolean choice.
     */
    private val downloadManager = AppContainer.component.downloadManagerProvider.get()
    private val networkSettings = AppContainer.component.provideNetworkSettings()
    private val resources = ResourceUtils.getResources(AppContainer.component.context)
    override val dialogKey = "WIFI_DOWNLOAD_ALERT"

    override fun getPositiveButtonText(): String = resources.getString(R.string.audio_wifi_download_use_cellular)
    override fun getMessage(): String = resources.getString(R.string.audio_wifi_download_message)
    override fun getNegativeButtonText(): String = resources.getString(R.string.audio_wifi_download_cancel)
    override fun getTitle(): String = resources.getString(R.string.audio_wifi_download_title)

    override fun onPositiveClick() {
        scope.launch {
            downloadManager(true)
        }
    }

    override fun onNegativeClick() {
        scope.launch {
            downloadManager(false)
        }
    }

    override fun getButtonStyle(): CallToActionType {
        return CallToActionType.CTA
    }

    override fun isDismissible(): Boolean {
        return false
    }
}
