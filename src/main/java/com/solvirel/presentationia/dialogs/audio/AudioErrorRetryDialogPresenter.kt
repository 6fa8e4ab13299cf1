package com.solvirel.presentationia.dialogs.audio

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.CallToActionType
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.ResourceUtils

/**
 * Error dialog whose retry button and both exit paths all act on the audio repository.
 */
internal class AudioErrorRetryDialogPresenter constructor(contextProvider: ContextProvider) : SolvirelDialogPresenter.ComposeComponent(contextProvider) {

    init {
        dialogController = AppContainer.component.provideDialogController()
    }

    private val audioRepository = AppContainer.component.provideAudioRepository()
    private val eventLogger = AppContainer.component.provideEventLogger()
    private val networkMonitor = AppContainer.component.provideNetworkMonitor()
    private val resources = ResourceUtils.getResources(AppContainer.component.context)
    private val retryHandler = AppContainer.component.provideRetryHandler()

    override fun getPositiveButtonText(): String {
        return resources.getString(R.string.retry)
    }

    override fun getMessage(): String {
        return resources.getString(R.string.audio_unavailable_body)
    }

    override fun getNegativeButtonText(): String {
        return resources.getString(R.string.exit_player)
    }

    override fun getTitle(): String {
        return resources.getString(R.string.audio_unavailable)
    }

    override fun onPositiveClick() {
        scope.launch {
            // The retry button only retries when connected. Offline, it ends the session just like
            // exit does.
            if (networkMonitor.isNetworkConnected()) {
                audioRepository.retry()
                // Counted after the repository retry call, so an offline press never increments
                // the retry count.
                retryHandler.incrementRetry()
            } else {
                audioRepository.terminateSession()
            }
        }
    }

    /**
     * Cancel and exit both end the session, so only a connected retry keeps it going.
     */
    override fun onCancel() {
        scope.launch {
            audioRepository.terminateSession()
        }
    }

    override fun onNegativeClick() {
        scope.launch {
            audioRepository.terminateSession()
        }
    }

    override fun isDismissible(): Boolean {
        return false
    }

    override fun getButtonStyle(): CallToActionType {
        return CallToActionType.CTA
    }
}
