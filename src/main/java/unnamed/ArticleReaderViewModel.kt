package unnamed

import androidx.lifecycle.ViewModel

/**
 * The article reader's model (ArticleReaderActivity): opening an article ends the audio player's
 * listening session (the activity runs SuspendCaseLambda3 kind 11 with it, the body FontCoroutineBlock
 * kind 11 holds), so the reader and the player don't play together.
 */
class ArticleReaderViewModel : ViewModel() {
    val caseToEndAudioPlayerSession =
        CaseToEndAudioPlayerSession(AppContainer.component.audioPlayerControllerProvider.get(), AppContainer.component.logger.get())
}

/**
 * Ends the audio player's session: playback stops, the queue and the documents' playback state are
 * cleared and the player is released (AudioPlayerController.setContinuous(false)).
 */
class CaseToEndAudioPlayerSession(
    private val audioPlayer: AudioPlayerController,
    logger: Logger,
) : BaseUseCase(logger) {
    override val useCaseName = "CaseToEndAudioPlayerSession"
    override val fallbackResult: Any? = Unit

    override suspend fun handleRequest(request: Any?): Any? {
        audioPlayer.setContinuous(false)
        return Unit
    }
}
