package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * Merges remote reading progress into the local [initialState] using playback timestamp wins semantics.
 *
 * 1. The remote response is bound to [docId] before any merge decision is made.
 *
 * 2. Remote progress replaces local progress when there is no local progress or when the remote
 *    playback timestamp is strictly newer.
 *
 * 3. Same-timestamp remote results do not overwrite local progress; the existing local copy stays.
 *
 * 4. Only a changed selection is written to the cached document.
 *
 * Any failure other than cancellation is logged and not rethrown.
 */
internal suspend fun DocumentRepository.syncRemoteProgress(
    docId: Int,
    initialState: MutableStateFlow<ReadingProgress?>,
    initialProgress: ReadingProgress?,
) {
    try {
        // Only the first emission is merged.
        val remote = progressSyncer.fetchProgress(docId, notifyError = true).first()
        // Bind the response to the requested document.
        val boundRemote = if (remote.docId != docId) ReadingProgress(docId, remote.playback) else remote
        while (true) {
            val oldValue = initialState.value
            val currentProgress = oldValue
            // Missing timestamps sort before any real one.
            val localTimestamp = currentProgress?.playback?.timestamp?.toLong() ?: Long.MIN_VALUE
            val remoteTimestamp = boundRemote.playback?.timestamp?.toLong() ?: Long.MIN_VALUE
            // Equal timestamps keep local, including two missing ones that both become
            // Long.MIN_VALUE.
            val selected = if (currentProgress == null || remoteTimestamp > localTimestamp) boundRemote else currentProgress
            // A failed compareAndSet means another writer changed the state after it was read, so
            // the loop re-reads it and redoes the merge instead of overwriting that update.
            if (initialState.compareAndSet(oldValue, selected)) {
                // The cache write runs only after the compareAndSet succeeds, so it matches the stored state.
                var mergeChoseRemote = false
                if (selected != currentProgress) {
                    // Track which side won for the log entry below.
                    mergeChoseRemote = selected === boundRemote
                    updateCachedDocument(docId) { document -> document.copy(readingProgress = selected) }
                }
                val resultTag = if (mergeChoseRemote) "remote_merge_chose_remote" else "remote_merge_kept_local"
                logAudioProgressLoad(docId, resultTag, initialState.value, initialProgress, boundRemote)
                return
            }
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        val message = "Failed to sync remote reading progress for doc $docId"
        errorLogger.logErrorReport(e, "DocumentRepo", message)
    }
}
