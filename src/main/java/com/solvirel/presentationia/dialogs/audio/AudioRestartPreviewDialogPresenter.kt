package com.solvirel.presentationia.dialogs.audio

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import kotlinx.coroutines.launch
import com.solvirel.domain.entities.NavigationDestinations.ReturnBackUpSiteMap
import unnamed.AppContainer
import unnamed.CallToActionType
import unnamed.RestartAudioPreviewDialogUseCase
import unnamed.RestartPreviewParams
import unnamed.UseCaseRunner
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.ResourceUtils

internal class AudioRestartPreviewDialogPresenter constructor(contextProvider: ContextProvider) : SolvirelDialogPresenter.ComposeComponent(contextProvider) {

    /** Back out of the player (ReturnBackUpSiteMap), the go-back choice. */
    val caseToNavigateSimpleDestination = AppContainer.component.caseToNavigateSimpleDestination()

    /**
     * The restart choice: the stored progress reset and the preview started again in the player. It
     * takes the repository twice (its data and the reading progress it holds), the audio start and the
     * logger.
     */
    val caseToRestartPreview = RestartAudioPreviewDialogUseCase(AppContainer.component.repositoryProvider.get(), AppContainer.component.repositoryProvider.get(), AppContainer.component.playbackActionCase(), AppContainer.component.loggerProvider.get())
    private val resources = ResourceUtils.getResources(AppContainer.component.appContext)

    private val ctaStyle: CallToActionType = CallToActionType.CTA

    /**
     * These strings are resolved once at construction, not on each getter call.
     */
    private val restartText = resources.getString(R.string.reading_progress_out_of_bounds_restart)
    private val goBackText = resources.getString(R.string.GoBack)
    private val continueText = resources.getString(R.string.continue_listening)
    private val continueMessage = resources.getString(R.string.reading_progress_out_of_bounds_message_continue_listening)

    /**
     * The go-back text is on the positive button, which leaves the player. The restart text is on the
     * negative button, which starts the preview over.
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
            UseCaseRunner.execute(caseToNavigateSimpleDestination, ReturnBackUpSiteMap(null))
        }
    }

    override fun onNegativeClick() {
        // Dismissed before launching the use case. The positive path does not dismiss here.
        getDialogFragment()?.dismiss()
        scope.launch {
            // The book id is read when the restart starts: the dialog's doc_id.
            UseCaseRunner.execute(caseToRestartPreview, RestartPreviewParams(docId))
        }
    }

    override fun isDismissible(): Boolean {
        return false
    }

    override fun getButtonStyle(): CallToActionType {
        return ctaStyle
    }
}
