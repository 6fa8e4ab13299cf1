package unnamed

/*
 * AccountRepository members the audio session case reads (NewAudioSessionCase.startPlaybackMonitoring):
 * the progress watcher's controller and the credit tracker.
 */

/**
 * The controller of the audio session's progress watcher: the documents' repository
 * (DocumentRepository), which runs the watcher on its scope and cancels it at logout.
 */
val AccountRepository.downloadController: DocumentRepository
    get() = AppContainer.component.documentRepositoryProvider.get() as DocumentRepository

/**
 * The credit tracker of the audio sessions (AudioCreditTracker: the segment tracker under its other name),
 * one for the process, built on first use over the app's singletons: the account, the analytics tracker,
 * the documents' store, this repository, the tracked documents' source and the player's current source.
 */
val AccountRepository.segmentTracker: AudioCreditTracker
    get() = CreditTrackerHolder.get(this)

private object CreditTrackerHolder {
    private var tracker: AudioCreditTracker? = null

    @Synchronized
    fun get(repo: AccountRepository): AudioCreditTracker = tracker ?: run {
        val component = AppContainer.component
        val player = (component.audioPlayerControllerProvider.get() as AudioPlayerController).audioPlayer
        AudioCreditTracker(
            repo.application, kotlinx.coroutines.SupervisorJob(), component.appComponentInner(),
            component.analyticsTracker2Provider.get() as AnalyticsTracker2,
            component.documentsDbAdapterProvider.get() as DocumentsDbAdapter, repo, RemoteDocumentStore(),
            CreditSettings(PlayingSource(player)),
        ).also { tracker = it }
    }
}
