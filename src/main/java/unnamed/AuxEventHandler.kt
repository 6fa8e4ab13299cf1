package unnamed

/**
 * The aux event callback of one audio session (NewAudioSessionCase.startNewSession sets it on the
 * player, AudioPlayerImpl.auxEventCallback, through ForwardingTask kind 17): a title-load event is
 * reported as TITLE_LOAD_TIME and a playback failure is tracked and shown (handleError), both for
 * [session]. The session's start (podcast or not, started by the listener or not, resumed from the
 * saved progress or not) is the analytics context of the events it sends.
 */
class AuxEventHandler(
    private val owner: NewAudioSessionCase,
    private val referrer: String,
    private val isPodcast: Boolean,
    private val isUserInitiated: Boolean,
    private val sessionId: String,
    private val resumeFromProgress: Boolean,
    private val docId: Int,
    private val startPosition: Int?,
    private val isAutoplay: Boolean,
    private val document: TitledIdentifiable,
    private val session: AudioSession,
    completion: Any?,
) : suspend (Any?) -> Unit {

    private val analyticsContext = object : AnalyticsContext {
        override fun toProperties(): Map<String, Any?> = mapOf(
            "is_podcast" to isPodcast.toString(),
            "is_user_initiated" to isUserInitiated.toString(),
            "resume_from_progress" to resumeFromProgress.toString(),
        )
    }

    override suspend fun invoke(event: Any?) {
        when (event) {
            is TitleLoadEvent -> owner.trackTitleLoadTime(event, session)
            // A session with a preview threshold plays the preview.
            is PlaybackFailure -> owner.handleError(
                session, event, analyticsContext, referrer, session.activePreviewThreshold != null, session.audioContentSource
            )
        }
    }
}
