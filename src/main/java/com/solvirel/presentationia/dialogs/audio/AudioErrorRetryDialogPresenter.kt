package com.solvirel.presentationia.dialogs.audio

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import kotlinx.coroutines.launch
import com.solvirel.domain.entities.NavigationDestinations.ReturnBackInHistory
import unnamed.AppContainer
import unnamed.CallToActionType
import unnamed.CaseToEndAudioPlayerSession
import unnamed.NetworkState
import unnamed.StartSessionRequest
import unnamed.UseCaseRunner
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.ResourceUtils

/**
 * Error dialog whose retry button and both exit paths all act on the audio repository.
 */
internal class AudioErrorRetryDialogPresenter constructor(contextProvider: ContextProvider) : SolvirelDialogPresenter.ComposeComponent(contextProvider) {

    init {
        dialogController = AppContainer.component.provideDialogController()
    }

    /**
     * The audio repository's retry and end of session are the cases the first commit's retry and exit bodies
     * (AudioErrorRetryRoutine, AudioErrorRetryDialogActionLambda) run: a new audio session, and the player's session
     * ended, then back in history.
     */
    private val caseToStartNewAudioSession = AppContainer.component.playbackActionCase()
    private val caseToEndAudioPlayerSession = CaseToEndAudioPlayerSession(AppContainer.component.audioPlayerControllerProvider.get(), AppContainer.component.logger.get())
    private val caseToNavigateSimpleDestination = AppContainer.component.caseToNavigateSimpleDestination()
    private val eventLogger = AppContainer.component.provideEventLogger()
    private val resources = ResourceUtils.getResources(AppContainer.component.context)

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
            if (NetworkState.isNetworkConnected(AppContainer.component.context)) {
                retry()
            } else {
                terminateSession()
            }
        }
    }

    /**
     * Cancel and exit both end the session, so only a connected retry keeps it going.
     */
    override fun onCancel() {
        scope.launch {
            terminateSession()
        }
    }

    override fun onNegativeClick() {
        scope.launch {
            terminateSession()
        }
    }

    /** A new session of the dialog's title, from its arguments (start offset only when one was passed). */
    private suspend fun retry() {
        val args = arguments ?: return
        val startOffset = if (args.containsKey("start_offset")) args.getInt("start_offset") else null
        UseCaseRunner.execute(caseToStartNewAudioSession, StartSessionRequest(args.getInt("doc_id"), startOffset,
            args.getString("referrer") ?: "", args.getBoolean("should_autoplay_on_start"), true))
    }

    /** Ends the player's session and, unless it was opened from the mini player (or without a referrer), goes back. */
    private suspend fun terminateSession() {
        UseCaseRunner.execute(caseToEndAudioPlayerSession, null)
        val referrer = arguments?.getString("referrer")
        if (referrer != null && referrer != "mini_player") {
            UseCaseRunner.execute(caseToNavigateSimpleDestination, ReturnBackInHistory)
        }
    }

    override fun isDismissible(): Boolean {
        return false
    }

    override fun getButtonStyle(): CallToActionType {
        return CallToActionType.CTA
    }
}
