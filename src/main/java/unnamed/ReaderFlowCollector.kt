/*
 * Turns WorkManager WorkInfo updates into pairs of document id and download state and sends them
 * to a downstream collector. emit casts owner to that collector, the value to WorkInfo and source
 * to DownloadManager2, whose current state and analytics it consults. It reads each key from
 * outputData first and falls back to progress. Updates with no document id, or for work loading a
 * document for the reader, send nothing.
 */
package unnamed

import androidx.work.WorkInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// One collector type for several flows: caseIndex picks the behaviour, owner and source carry
// the state each behaviour works on.
@Suppress("UNCHECKED_CAST")
class ReaderFlowCollector(
    @JvmField val caseIndex: Int,
    @JvmField val owner: Any?,
    @JvmField val source: Any?,
) : FlowCollector<Any?> {

    /**
     * Reorders its arguments into the primary constructor, so the scope is stored as owner and
     * source is kept as given.
     */
    constructor(source: Any?, scope: CoroutineScope, caseIndex: Int) : this(caseIndex, scope, source)

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            // The other cases, built by no file, stand in ReaderFlowCollectorUnbuiltCases.kt and
            // ReaderFlowCollectorLibraryCases.kt.
            else -> {
                // These casts throw ClassCastException when the fields or the emitted value hold
                // other types.
                val collector = owner as FlowCollector<Any?>
                val workInfo = value as WorkInfo
                val manager = source as DownloadManager2
                val outputData = workInfo.outputData
                val workState = workInfo.state
                val progressData = workInfo.progress
                // Output data wins over progress data, and -1 means neither holds an id: output
                // without doc_id and progress with 42 gives 42, while neither gives -1 and nothing
                // is emitted.
                val docId = outputData.getInt("doc_id", progressData.getInt("doc_id", -1))
                val pair: Pair<Int, DownloadState2>? = if (docId != -1) {
                    val outputType = outputData.getString("download_type")
                    val type = outputType ?: progressData.getString("download_type")
                    // Work loading a document for the reader yields a null pair and so no
                    // emission, whatever its state.
                    if (!outputData.getBoolean(
                            "is_loading_for_reader",
                            progressData.getBoolean("is_loading_for_reader", false),
                        )
                    ) {
                        // Metadata and DRM audio work only prepares a download, so its stage is
                        // reported as progress 0 rather than as a finished or cached document.
                        val isPreparation = type == "metadata" || type == "audio_drm"
                        // Stays Pending for queued (ordinal 0) and blocked (ordinal 4) work, since
                        // those branches assign nothing.
                        var downloadState: DownloadState2 = PendingState
                        // Matches WorkInfo.State ordinals: 0 enqueued, 1 running, 2 succeeded, 3
                        // failed, 4 blocked, 5 cancelled.
                        when (workState.ordinal) {
                            0 -> Logger.info(
                                "ScribdDownloadManagerV2",
                                "Download queued for $docId (downloading $type)",
                            )
                            1 -> {
                                Logger.info(
                                    "ScribdDownloadManagerV2",
                                    "Download in progress for $docId (downloading $type)",
                                )
                                // Running preparation work counts only when it stores for offline,
                                // and then shows progress 0.
                                if (isPreparation && progressData.getBoolean("is_store_for_offline", false)) {
                                    Logger.info("ScribdDownloadManagerV2", "Preparation downloading for $docId")
                                    downloadState = InProgressState(0)
                                } else if (progressData.getBoolean("is_store_for_offline", false)) {
                                    // A missing download_progress key gives -1, which takes the
                                    // general progress log and becomes InProgressState(-1).
                                    val progress = progressData.getInt("download_progress", -1)
                                    if (progress == 0) {
                                        Logger.info("ScribdDownloadManagerV2", "Download started for $docId")
                                    } else {
                                        Logger.info(
                                            "ScribdDownloadManagerV2",
                                            "Download progress for $docId with progress $progress",
                                        )
                                    }
                                    // Running work that does not store for offline falls through
                                    // to caching for the reader instead.
                                    downloadState = InProgressState(progress)
                                } else {
                                    Logger.info("ScribdDownloadManagerV2", "Caching for reader for $docId")
                                    downloadState = CachingState
                                }
                            }
                            2 -> {
                                // A finished preparation step must not replace the progress already shown
                                if (isPreparation && manager.getState(docId) is InProgressState) {
                                    // Returning leaves emit before the pair is built, so the
                                    // downstream collector gets nothing for this update.
                                    return
                                }
                                // Unlike the running branch, completion reads is_store_for_offline
                                // from output data only.
                                if (isPreparation && outputData.getBoolean("is_store_for_offline", false)) {
                                    Logger.info("ScribdDownloadManagerV2", "Preparation downloaded for $docId")
                                    downloadState = InProgressState(0)
                                } else if (outputData.getBoolean("is_store_for_offline", false)) {
                                    Logger.info(
                                        "ScribdDownloadManagerV2",
                                        "Download finished for $docId and for store offline: true",
                                    )
                                    downloadState = DownloadedState
                                } else {
                                    Logger.info("ScribdDownloadManagerV2", "Cached for reader for $docId")
                                    downloadState = CachedState
                                }
                            }
                            3, 5 -> {
                                // A cancelled job reports a fixed reason, and a failed one reports
                                // failure_reason, which can be null when the worker set none.
                                val reason = if (workState == WorkInfo.State.CANCELLED) {
                                    "manually cancelled"
                                } else {
                                    outputData.getString("failure_reason")
                                }
                                Logger.warn(
                                    "ScribdDownloadManagerV2",
                                    "$docId download failed (downloading $type). Reason: $reason",
                                )
                                // Only failures are tracked; cancellations still become
                                // FailedState but send no analytics event.
                                if (workState == WorkInfo.State.FAILED) {
                                    // Maps the download type to a document kind: pdf stays pdf,
                                    // audio and audio_drm become audiobook, and anything else,
                                    // null included, becomes epub.
                                    val docType = if (type != "pdf") {
                                        if (type != "audio" && type != "audio_drm") "epub" else "audiobook"
                                    } else {
                                        "pdf"
                                    }
                                    manager.analytics.trackEvent(
                                        "DOWNLOAD_FAILED",
                                        mapOf(
                                            Pair("doc_id", docId.toString()),
                                            Pair("download_type", docType),
                                            Pair("reader_version", "v3"),
                                            Pair("download_status", manager.getState(docId).toString()),
                                            Pair("reason", reason),
                                        ),
                                    )
                                }
                                downloadState = FailedState
                            }
                            4 -> {}
                            else -> throw NoWhenBranchMatchedException()
                        }
                        Pair(docId, downloadState)
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (pair != null) {
                    // Emission goes to the collector stored in owner, not back to the manager; it
                    // is the manager's job to update its own state.
                    collector.emit(pair)
                }
            }
        }
    }
}
