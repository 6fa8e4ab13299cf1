/*
 * On a media item transition, this maps the numeric reason to a label and takes an integer
 * document id from the second slash-separated segment of the media id. It then looks up the
 * playable and points the player's current playable flow at that id's ongoing load. Only the first
 * start seen for an id sends analytics, waits up to 5 s for track resolution, fires
 * onDocumentStarted and runs DocumentBlock on the IO context. Every start that gets past the
 * lookups then emits the playable and logs the Boolean returned by PlayerBlock.
 */
package unnamed

/**
 * Runs when the player moves to another media item: resolves the document id from the media id
 * and reports the start of that document.
 */
class AudioDocumentStartedCoroutine(
    private val reasonCode: Int,
    private val mediaItem: MediaItem2?,
    private val audioPlayer: AudioPlayerImpl,
    private val resolver: SuspendingWrapper,
) {
    suspend operator fun invoke() {
        // Codes outside 0–3 fall to "unknown"; the label is used only in logs and the analytics
        // map.
        val reason: String = when (reasonCode) {
            0 -> "Repeat"
            1 -> "Auto"
            2 -> "Seek"
            3 -> "Playlist Changed"
            else -> "unknown"
        }
        val parsedText: String = mediaItem?.mediaId ?: return
        // For example, a media id "doc/42" yields "42" and then 42. An id with no "/" returns
        // early, and a non-numeric segment makes parseInt throw NumberFormatException.
        val list: List<String> = parsedText.split("/")
        val str = (list.getOrNull(1)) ?: return
        val parseInt: Int = Integer.parseInt(str)
        val jo: AudioPlayable = audioPlayer.playablesById[parseInt] ?: return
        audioPlayer.currentPlayableFlow = audioPlayer.ongoingLoads[parseInt]
        // Set.add returns false when the id is already present, so the set lets the one-time work
        // run once per id.
        if (!audioPlayer.processedDocIds.add(parseInt)) {
            // A repeated start only updates the current playable below.
            Logger.d("AudioPlayerImpl", "Skipping duplicate DocumentStarted for doc " + parseInt + ", reason: " + reason)
        } else {
            val j = audioPlayer.analytics
            val map: Map<String, String> = com.appsflyer.internal.i.c("reason", reason)
            (j as AudioAnalyticsImpl).tracker.trackEvent("AUDIO_CONNECTION_TIME", map)
            try {
                // The timeout is caught so that the description, callback and DocumentBlock still
                // run.
                RebuildInLightComp.withTimeout(5000L, AwaitResolverBlock(resolver, null, 0))
            } catch (e: CoroutineTimeoutException) {
                Logger.w("AudioPlayerImpl", "Track resolution timed out for doc " + parseInt + " \u2014 diagnostics may lack stream format")
            }
            val lj = audioPlayer.describeDocument(parseInt, audioPlayer.playablesById[parseInt]?.isDownloaded, true)
            val function = audioPlayer.onDocumentStarted
            if (function != null) {
                val kh = DocumentStartedEvent(jo, lj)
                function.invoke(kh)
            }
            val jr = DocumentBlock(audioPlayer, parseInt, null, 1)
            CoroutineLauncher.withContext(audioPlayer.ioContext, jr)
        }
        audioPlayer.playableFlow.emitValue(jo)
        val lr = PlayerBlock(audioPlayer, null, 0)
        val booleanValue: Boolean = CoroutineLauncher.withContext(audioPlayer.ioContext, lr) as Boolean
        Logger.d("AudioPlayerImpl", "onMediaItemTransition: " + parseInt + ", reason: " + reason + " isLastChapterOrPodcast: " + booleanValue)
    }
}
