package unnamed

/**
 * One document's reading progress as the sync layer moves it: SyncEnqueuer serializes it (Gson) for
 * ProgressSyncWorker, which sends [progress] to the server; a payload without progress is dropped
 * there. [docId] is the document the progress belongs to (the workers use it as server and local id).
 */
data class ReadingProgress(
    @JvmField val docId: Int,
    @JvmField val progress: PlaybackProgress?,
)
