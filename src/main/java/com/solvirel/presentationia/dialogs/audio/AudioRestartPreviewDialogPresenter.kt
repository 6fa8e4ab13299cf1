package com.solvirel.presentationia.dialogs.audio

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.AudioDialogUseCase
import unnamed.CallToActionType
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.ResourceUtils

internal class AudioRestartPreviewDialogPresenter constructor(contextProvider: ContextProvider) : SolvirelDialogPresenter.ComposeComponent(contextProvider) {

    init {
        dialogController = AppContainer.component.provideDialogController()
    }

    private val eventLogger = AppContainer.component.provideEventLogger()
    /**
     * Unlike the other audio presenters, this use case also takes the reading progress provider,
     * with four arguments instead of three.
     */
    private val audioController = AudioDialogUseCase(AppContainer.component.audioStateProvider.get(), AppContainer.component.readingProgressProvider.get(), AppContainer.component.provideAudioRepository(), AppContainer.component.dispatchersProvider.get())
    private val resources = ResourceUtils.getResources(AppContainer.component.context)

    private val ctaStyle: CallToActionType = CallToActionType.CTA

    /**
     * These strings are resolved once at construction, not on each getter call.
     */
    private val restartText = resources.getString(R.string.reading_progress_out_of_bounds_restart)
    private val goBackText = resources.getString(R.string.GoBack)
    private val continueText = resources.getString(R.string.continue_listening)
    private val continueMessage = resources.getString(R.string.reading_progress_out_of_bounds_message_continue_listening)

    /**
     * The go-back text is on the positive button, which sends true. The restart text is on the
     * negative button, which sends false.
     */
    override fun getPositiveButtonText(): String {
        return goBackText
    }

    override fun getMessage(): String {
        return continueMessage
    }

    override fun getNegativeButtonText(): String {
        return restartText
    }

    override fun getTitle(): String {
        // The title reuses the continue-listening string.
        return continueText
    }

    override fun onPositiveClick() {
        scope.launch {
            audioController(true)
        }
    }

    override fun onNegativeClick() {
        // Dismissed before launching the use case. The positive path does not dismiss here.
        eventDialog?.dismiss()
        scope.launch {
            audioController(false)
        }
    }

    override fun isDismissible(): Boolean {
        return false
    }

    override fun getButtonStyle(): CallToActionType {
        return ctaStyle
    }
}
