/*
 * Sorts player failures into result types and tries automatic recoveries before an error reaches
 * the user. onPlaybackError is the entry point. It classifies the error through
 * circularNetworkClassifier and may defer DNS failures during Doze. It then passes the result
 * through retryAfterCacheMiss, the manifest or media corruption handlers and
 * recoverStreamingSourceError; whenever a step returns null, a session restart has been started
 * and nothing is reported. State for each docId lives in concurrent maps and key sets: timed retry
 * counts for the corruption paths, and sets that limit each other recovery to one attempt. When a
 * recovery fails, an ErrorState is stored under the docId, and recoverDrmBadValue later puts it
 * into the diagnostics of the reported error. clearDocument resets this state, and snapshotState
 * and restoreState copy most of it to and from a RecoverySnapshot.
 */
package unnamed

import java.io.EOFException
import java.io.FileNotFoundException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertPathValidatorException
import java.security.cert.CertificateException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import javax.net.ssl.SSLHandshakeException

/**
 * Handles audio player errors by classifying them and determining appropriate state transitions.
 * Implements auto-retry logic for recoverable errors.
 */
class AudioPlayerErrorHandler(
    private val connectivityMonitor: DeviceMonitor,
    private val playbackCache: AudioCacheManager,
    private val drmLicenseManager: HashedKeyProvider,
    private val analytics: RequestHeaderHolder,
) {
    /**
     * Corruption retries already started for each docId. handleManifestError and
     * handleMediaCorruption read and write the same entry, so the two kinds of corruption together
     * are capped at 2 per window.
     */
    private val retryCounts = java.util.concurrent.ConcurrentHashMap<Int, Int>()
    /**
     * Time in ms of the last corruption retry for each docId. Once more than 300000 ms (5 minutes)
     * have passed since this time, the next corruption error clears the docId's entry in
     * retryCounts.
     */
    private val lastRetryTimes = java.util.concurrent.ConcurrentHashMap<Int, Long>()
    /**
     * docIds whose cache-miss streaming fallback has already been tried. When add() returns false,
     * a second attempt is blocked.
     */
    private val cacheMissDocIds =
        java.util.concurrent.ConcurrentHashMap
            .newKeySet<Int>()
    /**
     * docIds that have had their single DRM BAD_VALUE recovery. The entry is added in the same
     * condition that starts the recovery.
     */
    private val drmRecoveryDocIds =
        java.util.concurrent.ConcurrentHashMap
            .newKeySet<Int>()
    /**
     * docIds that have had their single cache-clear-and-restart for a streaming source or renderer
     * error.
     */
    private val sourceIoRecoveryDocIds =
        java.util.concurrent.ConcurrentHashMap
            .newKeySet<Int>()
    /**
     * docIds with a Doze recovery already scheduled. While an entry is present, further DNS errors
     * during Doze are hidden; in this class only clearDocument removes it.
     */
    private val dozeRecoveryDocIds =
        java.util.concurrent.ConcurrentHashMap
            .newKeySet<Int>()

    // Error diagnostics tracking
    private val errorContexts = java.util.concurrent.ConcurrentHashMap<Int, ErrorState>()
    /**
     * Shared by all documents. The first error reported by recoverDrmBadValue sets it, and later
     * errors are only logged until clearDocument or restoreState sets it back.
     */
    private val errorReported = AtomicBoolean(false)

    @Volatile
    private var errorCommonParams: Map<String, String> = emptyMap()

    /**
     * Clears corrupted downloaded content and switches to streaming mode.
     *
     * Order: mark as not downloaded → clear playback cache → delete download → track analytics
     */
    suspend fun clearCorruptedDownload(
        docId: Int,
        corruptionType: CorruptionType,
        actions: PlayerErrorActions,
    ) {
        // Start time for cleanup_duration_ms, which covers steps 1 to 3.
        val cleanupStartMs = System.currentTimeMillis()

        // Step 1: Update state to mark content as streaming
        actions.markPlayableDownloaded(docId, false)

        // Step 2: Clear playback cache
        val clearedCache =
            try {
                // A failure here is logged and recorded as cleared_cache=false instead of
                // aborting, so the download is still deleted.
                playbackCache.initializeCache()
                true
            } catch (e: Exception) {
                Logger?.logErrorReport(e, "AudioPlayerErrorHandler", "Failed to clear playback cache")
                false
            }

        // Step 3: Delete corrupted download files
        val deletedDownload =
            try {
                // Runs even when clearing the cache failed; the outcome goes into
                // deleted_download.
                actions.deleteCorruptedDownload()
                true
            } catch (e: Exception) {
                Logger?.logErrorReport(e, "AudioPlayerErrorHandler", "Failed to delete corrupted download for docId: $docId")
                false
            }

        // Elapsed wall-clock ms; it can reach zero when both steps are fast.
        val cleanupDuration = System.currentTimeMillis() - cleanupStartMs

        // Step 4: Track analytics event
        analytics.applyHeaders(
            "AUDIO_DOWNLOAD_CORRUPTION_RECOVERY",
                buildMap<String, Any?> {
                    put("doc_id", docId)
                    // For example, MANIFEST_CORRUPTION is sent as "manifest_corruption".
                    put("corruption_type", corruptionType.name.lowercase())
                    put("deleted_download", deletedDownload)
                    put("cleared_cache", clearedCache)
                    put("cleanup_duration_ms", cleanupDuration)
                    // Holds the result of isConstrained() at the time the event is built.
                    put("has_internet", connectivityMonitor.isConstrained())
                } + errorCommonParams,
        )
    }

    /**
     * Final reporting path for an error. It drops errors caused anywhere in their chain by
     * coroutine cancellation, and tries one DRM clear-and-restart for widevine key-restore
     * BAD_VALUE failures. Otherwise it builds diagnostics and reports. Diagnostics carry the
     * stored ErrorState for the docId when an earlier recovery failed, and otherwise the cause's
     * own code and message. Only the first call after the errorReported flag is reset reports as
     * fatal and emits an AudioErrorReport; later calls are only logged.
     */
    suspend fun recoverDrmBadValue(
        error: ParseResult,
        actions: AuxErrorActions,
    ) {
        // The throwable that is searched for cancellation and BAD_VALUE text and then reported.
        val cause = error.throwable

        // Do not show an "audio playback error" when the root cause is a coroutine cancellation.
        if (generateSequence(cause) { it.cause }
                .any { it is CancellationException }
        ) {
            Logger?.logInfoWithTag(
                "AudioPlayerErrorHandler",
                "Ignoring CancellationException reported as an audio error: ${cause.message}",
            )
            // Nothing is reported, emitted or stored for cancellations.
            return
        }

        // DRM-specific recovery for failed widevine restoreKeys (cdmError=347 / BAD_VALUE).
        // Clear DRM/session data once and restart session before surfacing a user-visible error.
        val docId = actions.docId
        // Recovery needs both a docId and a DrmPlaybackError; circularNetworkClassifier produces a
        // DrmPlaybackError for a DrmSessionException source.
        if (docId != null && error is DrmPlaybackError) {
            // messageMatchesAny matches these as substrings, ignoring case.
            val badValueIndicators =
                listOf(
                    "BAD_VALUE",
                    "Failed to restore keys",
                    "\"cdmError\":347",
                )

            // Checks the cause's own message and then every nested cause. For example, a nested
            // message containing "bad_value" matches "BAD_VALUE" because case is ignored.
            val isBadValue =
                badValueIndicators.messageMatchesAny(cause) ||
                    generateSequence(cause.cause) { it.cause }.any { c ->
                        badValueIndicators.messageMatchesAny(c)
                    }

            // drmRecoveryDocIds.add is evaluated last, so the single attempt is used up only when
            // the text matches and isConstrained() is true. A second BAD_VALUE for the same docId
            // goes straight to reporting.
            if (isBadValue && connectivityMonitor.isConstrained() && drmRecoveryDocIds.add(docId)) {
                Logger?.logWarningWithTag(
                    "AudioPlayerErrorHandler",
                    "DRM restoreKeys BAD_VALUE detected for docId=$docId. Clearing DRM and restarting session once.",
                )
                try {
                    // A failure to clear the DRM data is logged, but the session restart is still
                    // tried.
                    drmLicenseManager.runOnce(docId)
                    Logger?.logInfoWithTag(
                        "AudioPlayerErrorHandler",
                        "Cleared DRM license data for docId=$docId before retry",
                    )
                } catch (e: Exception) {
                    Logger?.logErrorReport(e, "AudioPlayerErrorHandler", "Failed to clear DRM license data for docId=$docId before retry")
                }
                try {
                    // On success the method returns without reporting. If the restarted session
                    // fails again, the set blocks another attempt and the error is reported.
                    actions.restartSessionForRecovery(docId)
                    Logger?.logInfoWithTag(
                        "AudioPlayerErrorHandler",
                        "DRM BAD_VALUE recovery succeeded for docId=$docId (session restarted)",
                    )
                    // Recovery initiated (suppress error now); subsequent failures will report.
                    return
                } catch (recoveryException: Exception) {
                    Logger?.logErrorReport(
                        recoveryException,
                        "AudioPlayerErrorHandler",
                        "DRM BAD_VALUE recovery failed for docId=$docId (will report original error)",
                    )
                    // Stored so that the diagnostics built below, in this same call, describe the
                    // failed recovery as terminal, 1 of 1.
                    errorContexts[docId] =
                        ErrorState(
                            urlMatchReason = "drm_bad_value",
                            retryCount = 1,
                            maxRetries = 1,
                            isTerminal = true,
                            errorCode = null,
                            errorMessage = recoveryException.message?.truncate(200),
                        )
                }
            }
        }

        // Build diagnostics based on docId presence
        val baseDiagnostics =
            if (docId == null) {
                // Without a docId there is no stored context and no item state, so the diagnostics
                // start empty.
                AudioDiagnostics()
            } else {
                actions.buildDiagnostics(docId, actions.cachedIsDownloaded)
            }

        // Enrich with error context, or with the exception details when there is none
        val errorContext = docId?.let { errorContexts[it] }

        // For example, after handleManifestError reaches its cap, the context holds reason
        // manifest_corruption with count 2 of 2, terminal. A null errorCode becomes -1 and a null
        // message becomes "unknown".
        val diagnostics =
            if (errorContext != null) {
                baseDiagnostics.copy(
                    urlMatch =
                        UrlMatch(
                            reason = errorContext.urlMatchReason,
                            count = errorContext.retryCount,
                            max = errorContext.maxRetries,
                            isTerminal = errorContext.isTerminal,
                        ),
                    error =
                        ErrorDiagnostics(
                            code = errorContext.errorCode ?: -1,
                            message = errorContext.errorMessage ?: "unknown",
                        ),
                )
            } else {
                // The error code is read only when the cause is a ParseFailureCause; any other
                // throwable gives -1.
                baseDiagnostics.copy(
                    error =
                        ErrorDiagnostics(
                            code = (cause as? ParseFailureCause)?.errorCode ?: -1,
                            message = cause.message?.truncate(200) ?: "unknown",
                        ),
                )
            }

        val errorMessage = cause.message ?: "Audio error"
        // The log text is capped at 1000 characters, while diagnostic messages are capped at 200.
        val truncatedMessage = errorMessage.truncate(1000)

        // First error per session is reported and emitted, subsequent ones are only logged
        if (errorReported.compareAndSet(false, true)) {
            // compareAndSet lets only one caller win per reset, even when errors arrive on several
            // threads at once.
            Logger?.reportFatal(cause, "AudioPlayerErrorHandler", truncatedMessage)
            // When emitAuxEvent is null, no event is emitted, but the fatal report above has
            // already been made.
            actions.emitAuxEvent?.invoke(
                AudioErrorReport(
                    error = error,
                    diagnostics = diagnostics,
                ),
            )
        } else {
            Logger?.logErrorWithCause("AudioPlayerErrorHandler", 1, truncatedMessage, cause)
        }
    }

    /**
     * Switches a downloaded item to streaming and restarts the session when its media is missing
     * from the cache (error code 2005, or a FileNotFoundException in the source error chain) while online.
     *
     * @param error The classified error, returned when no recovery is attempted or recovery fails
     * @return The error to report, or null if auto-recovery was initiated
     */
    suspend fun retryAfterCacheMiss(
        error: ParseResult,
        playbackError: ParseFailureCause,
        actions: PlayerErrorActions,
    ): ParseResult? {
        // Without a current item, the docId and download state are unknown, so the classified
        // error is returned unchanged.
        val podcastItem = actions.currentItem ?: return error
        val docId = podcastItem.docId
        val hasInternet = connectivityMonitor.isConstrained()

        // The fallback applies only to downloaded items while isConstrained() is true.
        if (!podcastItem.isDownloaded || !hasInternet) {
            return error
        }

        // Matches code 2005, or a source-type (0) RenderException whose source-exception chain
        // contains a FileNotFoundException.
        val isDownloadFallbackError =
            playbackError.errorCode == 2005 ||
                (
                    playbackError is RenderException &&
                        playbackError.type == 0 &&
                        generateSequence(playbackError.getSourceException()) { it.cause }.any { it is FileNotFoundException }
                )

        if (!isDownloadFallbackError) return error

        // Checked after the error match, so the single attempt is used only for a real cache miss;
        // a second miss for the same docId returns the error.
        if (!cacheMissDocIds.add(docId)) return error

        Logger?.logWarningWithTag(
            "AudioPlayerErrorHandler",
            "Cache miss detected for downloaded docId=$docId while online. Retrying with streaming source.",
        )

        // Done before the restart, and left in place even if the restart fails.
        actions.markPlayableDownloaded(docId, false)

        // A null result tells onPlaybackError to stop and report nothing.
        return try {
            actions.restartSessionForRecovery(docId)
            null
        } catch (e: Exception) {
            Logger?.logErrorReport(e, "AudioPlayerErrorHandler", "Streaming fallback after cache miss failed")
            // A failed fallback is terminal, 1 of 1. recoverDrmBadValue later reads this for
            // diagnostics.
            errorContexts[docId] =
                ErrorState(
                    urlMatchReason = "cache_miss",
                    retryCount = 1,
                    maxRetries = 1,
                    isTerminal = true,
                    errorCode = playbackError.errorCode,
                    errorMessage = e.message?.truncate(200),
                )
            error
        }
    }

    /**
     * Handles manifest corruption. Offline, it returns OfflineError for downloaded items and
     * ParsingError for streaming ones. Online, it clears the cached playlist data (streaming) or
     * the whole download (downloaded), counts the attempt and restarts the session. At most 2
     * attempts are allowed per 5-minute window, and that count is shared with
     * handleMediaCorruption. Returns null when a restart was started.
     */
    suspend fun handleManifestError(
        docId: Int,
        playlistUrl: String,
        error: ParseFailureCause,
        actions: PlayerErrorActions,
    ): ParseResult? {
        val hasInternet = connectivityMonitor.isConstrained()
        // A missing current item counts as not downloaded.
        val isDownloaded = actions.currentItem?.isDownloaded == true

        if (isDownloaded && !hasInternet) {
            Logger?.logWarningWithTag(
                "AudioPlayerErrorHandler",
                "Cannot auto-recover from manifest corruption for downloaded docId: $docId (no internet)",
            )
            return OfflineError(error)
        }

        if (!hasInternet) {
            return ParsingError(error)
        }

        val currentTimeMs = System.currentTimeMillis()

        // Reset retry counter if enough time has passed since last retry
        val lastRetryMs = lastRetryTimes[docId]
        // For example, if the last retry was 300001 ms ago, the count is cleared; if it was
        // exactly 300000 ms ago, the count is kept, because the test is strictly greater than.
        if (lastRetryMs != null && currentTimeMs - lastRetryMs > 300000L) {
            retryCounts.remove(docId)
        }

        val currentRetries = retryCounts.getOrDefault(docId, 0)
        // Checked before any cleanup, so at the cap nothing is deleted or cleared. The context is
        // recorded as terminal with count 2 of 2.
        if (currentRetries >= 2) {
            Logger?.logWarningWithTag(
                "AudioPlayerErrorHandler",
                "Max manifest corruption retries reached for docId: $docId. Reporting error.",
            )
            errorContexts[docId] =
                ErrorState(
                    urlMatchReason = "manifest_corruption",
                    retryCount = currentRetries,
                    maxRetries = 2,
                    isTerminal = true,
                    errorCode = error.errorCode,
                    errorMessage = error.message?.truncate(200),
                )
            return ParsingError(error)
        }

        if (!isDownloaded) {
            // Runs CacheClearTask in the cache's coroutine context. A failure is logged and the
            // restart still goes ahead.
            try {
                // Clear cached data for the affected playlist URL only.
                CoroutineLauncher.withContext(playbackCache.coroutineContext, CacheClearTask(playlistUrl, playbackCache, null))
            } catch (e: Exception) {
                Logger?.logErrorReport(e, "AudioPlayerErrorHandler", "Failed to clear manifest cache")
            }
        } else {
            Logger?.logWarningWithTag(
                "AudioPlayerErrorHandler",
                "Downloaded manifest corrupted for docId: $docId. Deleting download and switching to streaming.",
            )

            // Marks the item as streaming, clears the cache and deletes the download;
            // clearCorruptedDownload catches its own step failures.
            clearCorruptedDownload(docId, CorruptionType.MANIFEST_CORRUPTION, actions)
        }

        // Keep current data source and restart playback
        retryCounts[docId] = currentRetries + 1
        // The count and time are updated before the restart, so a failed restart still uses up the
        // attempt.
        lastRetryTimes[docId] = currentTimeMs

        // For example, with currentRetries 0 this logs attempt 1/2, and with 1 it logs 2/2.
        Logger?.logInfoWithTag(
            "AudioPlayerErrorHandler",
            "Auto-retrying playback for docId: $docId by restarting session after clearing corrupted data " +
                "(attempt ${currentRetries + 1}/2 )",
        )

        return try {
            actions.restartSessionForRecovery(docId)
            // Recovery initiated (returns null to suppress user-visible error).
            null
        } catch (retryException: Exception) {
            Logger?.logErrorReport(retryException, "AudioPlayerErrorHandler", "Auto-retry by session restart failed")
            // Marked non-terminal even when the count is now 2; the next error for this docId then
            // hits the cap and is recorded as terminal.
            errorContexts[docId] =
                ErrorState(
                    urlMatchReason = "manifest_corruption",
                    retryCount = currentRetries + 1,
                    maxRetries = 2,
                    isTerminal = false,
                    errorCode = error.errorCode,
                    errorMessage = retryException.message?.truncate(200),
                )
            ParsingError(error)
        }
    }

    /**
     * Attempts automatic recovery from corrupted media by clearing data and restarting the session.
     *
     * **Recovery Strategy:**
     * - DOWNLOADED: Delete the corrupted download, switch to streaming
     * - STREAMING: Clear the playback cache
     *
     * @param docId The document ID being recovered
     * @param isDownloaded Whether this is a downloaded file or streaming
     * @param error The original parse failure error
     * @return The error to report, or null if recovery was initiated
     */
    suspend fun handleMediaCorruption(
        docId: Int,
        isDownloaded: Boolean,
        error: ParseFailureCause,
        actions: PlayerErrorActions,
    ): ParseResult? {
        // Unlike the manifest path, this takes isDownloaded from the caller instead of reading the
        // current item.
        val hasInternet = connectivityMonitor.isConstrained()

        if (!hasInternet) {
            Logger?.logWarningWithTag(
                "AudioPlayerErrorHandler",
                "Cannot auto-recover from media corruption for docId: $docId (no internet)",
            )
            // No cleanup is attempted offline for either kind of item.
            return if (isDownloaded) {
                OfflineError(error)
            } else {
                ParsingError(error)
            }
        }

        val currentTimeMs = System.currentTimeMillis()

        // Reset retry counter if enough time has passed since last retry
        val lastRetryMs = lastRetryTimes[docId]
        // Same 300000 ms window as the manifest path, reading the same shared entry.
        if (lastRetryMs != null && currentTimeMs - lastRetryMs > 300000L) {
            retryCounts.remove(docId)
        }

        val currentRetries = retryCounts.getOrDefault(docId, 0)

        // At the cap, nothing is cleared or deleted, and a terminal context is stored for
        // diagnostics.
        if (currentRetries >= 2) {
            Logger?.logWarningWithTag(
                "AudioPlayerErrorHandler",
                "Max media corruption retries reached for docId: $docId. Reporting error.",
            )
            errorContexts[docId] =
                ErrorState(
                    urlMatchReason = "media_corruption",
                    retryCount = currentRetries,
                    maxRetries = 2,
                    isTerminal = true,
                    errorCode = error.errorCode,
                    errorMessage = error.message?.truncate(200),
                )
            return ParsingError(error)
        }

        if (!isDownloaded) {
            Logger?.logWarningWithTag(
                "AudioPlayerErrorHandler",
                "Streaming audio corrupted for docId: $docId. Clearing playback cache and retrying.",
            )

            try {
                // Streaming corruption clears the whole playback cache, not just one URL as in the
                // manifest path.
                playbackCache.initializeCache()
            } catch (e: Exception) {
                Logger?.logErrorReport(e, "AudioPlayerErrorHandler", "Failed to clear playback cache")
            }
        } else {
            Logger?.logWarningWithTag(
                "AudioPlayerErrorHandler",
                "Downloaded audio segments corrupted for docId: $docId. Deleting download and switching to streaming.",
            )

            // The download is deleted and the item switches to streaming, so the retry plays from
            // the network.
            clearCorruptedDownload(docId, CorruptionType.MEDIA_CORRUPTION, actions)
        }

        // Keep current data source and restart playback
        retryCounts[docId] = currentRetries + 1
        // The attempt is counted before the restart, so a failed restart also uses it up.
        lastRetryTimes[docId] = currentTimeMs

        Logger?.logInfoWithTag(
            "AudioPlayerErrorHandler",
            "Auto-retrying playback by restarting session " +
                "(attempt ${currentRetries + 1}/2 for docId: $docId)",
        )

        return try {
            actions.restartSessionForRecovery(docId)
            // Recovery initiated (returns null to suppress user-visible error).
            null
        } catch (retryException: Exception) {
            Logger?.logErrorReport(retryException, "AudioPlayerErrorHandler", "Auto-retry by session restart failed")
            // Non-terminal, as in the manifest path; the cap check on the next error records the
            // terminal state.
            errorContexts[docId] =
                ErrorState(
                    urlMatchReason = "media_corruption",
                    retryCount = currentRetries + 1,
                    maxRetries = 2,
                    isTerminal = false,
                    errorCode = error.errorCode,
                    errorMessage = retryException.message?.truncate(200),
                )
            ParsingError(error)
        }
    }

    /**
     * Handles a playback error event.
     *
     * For HTTP errors, enriches the error with request params for diagnostics.
     */
    suspend fun onPlaybackError(
        error: ParseFailureCause,
        actions: PlayerErrorActions,
    ): ParseResult? {
        // Classify using RenderException wrapper
        val classified: ParseResult =
            try {
                // Only a RenderException carries the type and source information the classifier
                // needs; any other error becomes UnexpectedPlaybackError.
                if (error is RenderException) {
                    circularNetworkClassifier(error)
                } else {
                    UnexpectedPlaybackError(error)
                }
            } catch (_: Exception) {
                // Any exception thrown while classifying yields UnclassifiedError, so handling
                // always continues.
                UnclassifiedError(error)
            }

        // DNS failures during Doze are held back instead of being shown as having no connection.
        if (classified is NoInternetState) {
            val device = connectivityMonitor.lastState
            val powerStatus = (device?.powerStatus as? DozePowerStatus)
            // Only a DozePowerStatus can report dozing; any other status, or a null one, counts as
            // not dozing.
            val isDozing = powerStatus != null && powerStatus.isDozing
            if (isDozing && error.isDnsFailure()) {
                val podcastItem = actions.currentItem
                if (podcastItem != null) {
                    val docId = podcastItem.docId
                    // Ensure only one Doze recovery wait is scheduled per document
                    if (!dozeRecoveryDocIds.add(docId)) {
                        Logger?.logDebugWithTag("AudioPlayerErrorHandler", "Doze recovery already scheduled for docId=$docId, suppressing duplicate error")
                        // A recovery is already waiting, so this duplicate returns null too.
                        return null
                    }
                    Logger?.logInfoWithTag(
                        "AudioPlayerErrorHandler",
                        "DNS error during Doze mode for docId=$docId. Suppressing error and scheduling recovery for when Doze exits.",
                    )
                    // Hands the retry to the caller's scheduler; the set entry stays until
                    // clearDocument.
                    actions.scheduleDozeRecovery(docId)
                    return null
                }
            }
        }

        // Try clear-cache-and-retry for downloaded content with cache miss
        var result: ParseResult = retryAfterCacheMiss(classified, error, actions) ?: return null

        // Handle parsing errors with auto-retry logic
        if (result is ParsingError) {
            // Without a current item, the ParsingError goes on unchanged to source IO recovery.
            val podcastItem = actions.currentItem
            if (podcastItem != null) {
                val playlistUrl = podcastItem.audioRequest.getPlaylistUrl()
                val docId = podcastItem.docId
                val hasInternet = connectivityMonitor.isConstrained()
                val isDownloaded = podcastItem.isDownloaded

                // Determine if this is a manifest corruption or media corruption error
                val errorType =
                    when {
                        // Local player error codes (3xxx)
                        error.errorCode == 3001 -> CorruptionType.MEDIA_CORRUPTION

                        error.errorCode == 3002 -> CorruptionType.MANIFEST_CORRUPTION

                        // Fallback: infer from error chain for non-local errors
                        else -> {
                            // The chain starts at the error itself, so its own type is also
                            // checked.
                            val causes = generateSequence<Throwable>(error) { it.cause }.toList()
                            when {
                                // Unexpected EOF inside a coded offset is a clear sign of media corruption
                                causes.any { it is EOFException } -> CorruptionType.MEDIA_CORRUPTION

                                // Parser exceptions: a manifest data type (4) implies manifest issues
                                else -> {
                                    // The first MalformedDataException in the chain decides:
                                    // dataType 4 means manifest, and any other value means media.
                                    val pex = causes.filterIsInstance<MalformedDataException>().firstOrNull()
                                    if (pex != null) {
                                        if (pex.dataType == 4) {
                                            CorruptionType.MANIFEST_CORRUPTION
                                        } else {
                                            CorruptionType.MEDIA_CORRUPTION
                                        }
                                    } else {
                                        CorruptionType.UNKNOWN
                                    }
                                }
                            }
                        }
                    }

                Logger?.logInfoWithTag(
                    "AudioPlayerErrorHandler",
                    "Parsing error detected - hasInternet=$hasInternet, isDownloaded=$isDownloaded, errorType=$errorType",
                )

                // A null from either handler means a restart was started, so the method returns
                // null. UNKNOWN keeps the ParsingError.
                result =
                    when (errorType) {
                        CorruptionType.MANIFEST_CORRUPTION -> handleManifestError(docId, playlistUrl, error, actions)
                        CorruptionType.MEDIA_CORRUPTION -> handleMediaCorruption(docId, isDownloaded, error, actions)
                        CorruptionType.UNKNOWN -> result
                    } ?: return null
            }
        }

        // Every remaining result goes through source IO recovery, which acts only on
        // ExoPlayerIoError and UnknownRendererError.
        return recoverStreamingSourceError(result, error, actions)
    }

    /**
     * Source/IO errors that indicate a stale or corrupted streaming cache.
     * Only for non-downloaded (streaming) content when internet is available.
     *
     * @return The error to report, or null if the session was restarted
     */
    suspend fun recoverStreamingSourceError(
        error: ParseResult,
        playbackError: ParseFailureCause,
        actions: PlayerErrorActions,
    ): ParseResult? {
        // Any other result type, ParsingError included, is returned unchanged.
        if (error !is ExoPlayerIoError && error !is UnknownRendererError) return error
        val podcastItem = actions.currentItem ?: return error
        val docId = podcastItem.docId
        val audioRequest = podcastItem.audioRequest
        // The one-shot flag is added last, so it is only used up for a streaming Podcast while
        // isConstrained() is true.
        if (audioRequest !is Podcast ||
            podcastItem.isDownloaded ||
            !connectivityMonitor.isConstrained() ||
            !sourceIoRecoveryDocIds.add(docId)
        ) {
            return error
        }
        // The URL whose cached data is cleared before the restart.
        val url = audioRequest.playlistUrl
        Logger?.logWarningWithTag(
            "AudioPlayerErrorHandler",
            "Source/renderer error on streaming content for docId=$docId. " +
                "Clearing playback cache for URL and restarting session.",
        )
        try {
            // Clears cached data for this URL only. A failure is logged and the restart is still
            // tried.
            CoroutineLauncher.withContext(playbackCache.coroutineContext, CacheClearTask(playbackCache, url, null))
        } catch (e: Exception) {
            Logger?.logErrorReport(
                e,
                "AudioPlayerErrorHandler",
                "Failed to clear playback cache for URL during source IO recovery",
            )
        }
        // The guard above already required is_downloaded false and has_internet true, so both are
        // sent as fixed values.
        analytics.applyHeaders(
            "PODCAST_SOURCE_ERROR_RECOVERY_ATTEMPT",
                buildMap<String, Any?> {
                    put("doc_id", docId)
                    // For example, "ExoPlayerIoError" or "UnknownRendererError".
                    put("error_type", error::class.simpleName)
                    put("error_code", playbackError.errorCode)
                    put("error_message", playbackError.message?.truncate(200))
                    put("is_downloaded", false)
                    put("has_internet", true)
                } + errorCommonParams,
        )
        try {
            actions.restartSessionForRecovery(docId)
            Logger?.logInfoWithTag(
                "AudioPlayerErrorHandler",
                "Source IO recovery succeeded for docId=$docId (session restarted)",
            )
            // A successful restart hides the error; the set entry blocks any further attempt for
            // this docId.
            return null
        } catch (e: Exception) {
            Logger?.logErrorReport(e, "AudioPlayerErrorHandler", "Source IO recovery failed for docId=$docId")
            // A failed restart is terminal, 1 of 1, and recoverDrmBadValue later puts it into the
            // diagnostics.
            errorContexts[docId] =
                ErrorState(
                    urlMatchReason = "source_io_cache_clear",
                    retryCount = 1,
                    maxRetries = 1,
                    isTerminal = true,
                    errorCode = playbackError.errorCode,
                    errorMessage = e.message?.truncate(200),
                )
        }
        // Also reached after a failed restart, so the original classified error is reported.
        return error
    }

    /**
     * Clears all error tracking state for a document and resets the session-wide reporting flag.
     *
     * @param docId Document ID to clear tracking for
     */
    fun clearDocument(docId: Int) {
        // errorReported and errorCommonParams are shared, so clearing any docId turns the
        // first-error report back on for every document.
        errorReported.set(false)
        errorCommonParams = emptyMap()
        // Removing these entries lets the retry count and every one-time recovery start fresh for
        // this docId.
        retryCounts.remove(docId)
        lastRetryTimes.remove(docId)
        cacheMissDocIds.remove(docId)
        drmRecoveryDocIds.remove(docId)
        sourceIoRecoveryDocIds.remove(docId)
        dozeRecoveryDocIds.remove(docId)
        errorContexts.remove(docId)
    }

    /**
     * Restores internal recovery flags from a snapshot.
     */
    fun restoreState(
        docId: Int,
        snapshot: RecoverySnapshot,
    ) {
        // Only non-null values and true flags are applied, so a snapshot with false flags does not
        // remove existing entries.
        snapshot.manifestRetryCount?.let { retryCounts[docId] = it }
        // Becomes the last retry time, which feeds the 300000 ms window in the corruption
        // handlers.
        snapshot.lastParsingRecoveryAttemptMs?.let { lastRetryTimes[docId] = it.toLong() }
        if (snapshot.downloadFallbackAttempted) cacheMissDocIds.add(docId)
        if (snapshot.drmBadValueRecoveryAttempted) drmRecoveryDocIds.add(docId)
        if (snapshot.sourceIORecoveryAttempted) sourceIoRecoveryDocIds.add(docId)
        // Overwrites the shared reporting flag for all documents, not just this docId.
        errorReported.set(snapshot.hasReportedError)
        // Restores the failed-recovery context that recoverDrmBadValue puts into diagnostics.
        snapshot.errorContext?.let { errorContexts[docId] = it }
    }

    /**
     * Returns a snapshot of recovery-related flags/counters for a document.
     */
    fun snapshotState(docId: Int): RecoverySnapshot =
        RecoverySnapshot(
            manifestRetryCount = retryCounts[docId],
            lastParsingRecoveryAttemptMs = lastRetryTimes[docId],
            downloadFallbackAttempted = cacheMissDocIds.contains(docId),
            drmBadValueRecoveryAttempted = drmRecoveryDocIds.contains(docId),
            sourceIORecoveryAttempted = sourceIoRecoveryDocIds.contains(docId),
            hasReportedError = errorReported.get(),
            errorContext = errorContexts[docId],
        )

    /**
     * Builds request parameters map for HTTP status error diagnostics.
     */
    fun buildRequestParams(spec: DataRequestSpec): Map<String, String> =
        mapOf(
            "uri" to spec.uri.toString(),
            "uriPositionOffset" to "${spec.absolutePosition}",
            "httpMethod" to "${spec.httpMethod}",
            "position" to "${spec.position}",
            "length" to "${spec.length}",
            "key" to "${spec.key}",
            "flags" to "${spec.flags}",
            "customData" to "null",
            "isInternetConnected" to "${connectivityMonitor.isConstrained()}",
        )

    /**
     * Classifies an error into a specific ParseResult type.
     *
     * This method inspects the error type and nested causes to determine
     * the most specific error classification for accurate analytics and UI display.
     *
     * @param exception The playback exception
     * @return The most specific ParseResult subtype
     */
    fun circularNetworkClassifier(exception: RenderException): ParseResult {
        // Types: 0 = source, 1 = renderer, 2 = unexpected
        val hasCert =
            when (exception.type) {
                // For source errors (type 0), the certificate search starts at the source
                // exception.
                0 -> exception.getSourceException().isCertificateFailure()
                2 -> exception.cause!!.isCertificateFailure()
                1 -> exception.cause!!.isCertificateFailure()
                else -> false
            }
        // Also searches the cause chain and the exception itself, so a certificate failure
        // anywhere wins over every other classification, including the network codes below.
        if (hasCert || exception.cause.isCertificateFailure() || exception.isCertificateFailure()) {
            return CertificateError(exception)
        }

        // The error code; the source branch below shadows this name with the source exception.
        val type = exception.errorCode

        // Network connection failures and timeouts are treated as no internet
        if (type == 2001 ||
            type == 2002
        ) {
            // Returned before any type-specific inspection, so these two codes never become HTTP
            // or parsing errors.
            return NoInternetState(exception)
        }
        when (exception.type) {
            0 -> {
                val type = exception.getSourceException()

                when (type) {
                    is ResponseCodeException -> {
                        // The request spec supplies the URL and the request parameters for
                        // diagnostics.
                        val spec = type.dataSpec
                        return HttpStatusError(
                            exception = exception,
                            statusCode = type.responseCode,
                            url = spec.uri.toString(),
                            requestParams = buildRequestParams(spec),
                            responseHeaders = type.headers,
                        )
                    }

                    is BaseAdapterSupport -> {
                        // Handled like ResponseCodeException, but without response headers.
                        val spec = type.dataSpec
                        return HttpStatusError(
                            exception = exception,
                            statusCode = type.responseCode,
                            url = spec.uri.toString(),
                            requestParams = buildRequestParams(spec),
                            responseHeaders = null,
                        )
                    }

                    // HttpFailure has no responseCode by itself; check its cause for a ResponseCodeException.
                    is HttpFailure -> {
                        // Only the direct cause is checked, not deeper causes.
                        val c = type.cause
                        when {
                            c is SocketTimeoutException || c is UnknownHostException || c is SocketException -> {
                                return NoInternetState(exception)
                            }

                            c is ResponseCodeException -> {
                                // The status and URL come from the cause, while the request
                                // parameters and headers come from the HttpFailure.
                                return HttpStatusError(
                                    exception = exception,
                                    statusCode = c.responseCode,
                                    url = c.dataSpec.uri.toString(),
                                    requestParams = buildRequestParams(type.dataSpec),
                                    responseHeaders = type.headers,
                                )
                            }

                            else -> {
                                val spec = type.dataSpec
                                // statusCode 0 marks an HttpFailure with no response code found.
                                return HttpStatusError(
                                    exception = exception,
                                    statusCode = 0,
                                    url = spec.uri.toString(),
                                    requestParams = buildRequestParams(spec),
                                    responseHeaders = type.headers,
                                )
                            }
                        }
                    }

                    is DrmSessionException -> {
                        // recoverDrmBadValue checks for this type before trying DRM recovery.
                        return DrmPlaybackError(exception)
                    }

                    else -> {
                        // For source errors, prefer actual connectivity exceptions before checking for local parsing
                        if (type is UnknownHostException ||
                            type is SocketTimeoutException ||
                            type is SocketException
                        ) {
                            // Only the source exception's own type is checked for connectivity,
                            // not its causes.
                            return NoInternetState(exception)
                        }

                        // Check for local parsing/corruption errors
                        val rootCauses = generateSequence(type) { it.cause }.toList()

                        // Prioritize MalformedDataException for parsing errors
                        val corruptionError =
                            rootCauses.firstOrNull { it is MalformedDataException }
                                ?: type

                        // For example, an IOException wrapping a MalformedDataException, or one
                        // with an EOFException anywhere in its chain, gives ParsingError; a plain
                        // IOException gives ExoPlayerIoError.
                        when (corruptionError) {
                            is MalformedDataException -> {
                                return ParsingError(exception)
                            }

                            else -> {
                                // Check for an unexpected end of file
                                if (rootCauses.any { it is EOFException }) {
                                    return ParsingError(exception)
                                }
                            }
                        }

                        // Eligible for the one-time cache clear in recoverStreamingSourceError.
                        return ExoPlayerIoError(exception)
                    }
                }
            }

            1 -> {
                // For renderer errors (type 1), the direct cause's type picks the result.
                val cause = exception.cause
                when (cause) {
                    is RendererConfigException -> {
                        return RendererConfigurationError(exception)
                    }

                    is DecoderInitException -> {
                        return DecoderInitError(exception)
                    }

                    is AudioSinkException -> {
                        return AudioSinkError(exception)
                    }

                    else -> {
                        // Like ExoPlayerIoError, this goes to recoverStreamingSourceError.
                        return UnknownRendererError(exception)
                    }
                }
            }

            2 -> {
                val cause = exception.cause
                // The cause is cast to RuntimeException; a failed cast is caught in
                // onPlaybackError.
                return UnexpectedPlaybackError(cause as RuntimeException)
            }

            else -> {
                // Any type other than 0, 1 or 2.
                return UnclassifiedError(exception)
            }
        }
    }

    companion object {
        /**
         * Walks the chain from the receiver. An SSLHandshakeException counts only when something
         * below it is a certificate exception, and the outer walk still goes on to deeper causes.
         * A null receiver yields false.
         */
        @JvmStatic
        fun Throwable?.isCertificateFailure(): Boolean =
            generateSequence(this) { it.cause }.any { throwable ->
                when (throwable) {
                    is SSLHandshakeException -> generateSequence(throwable.cause) { it.cause }
                        .any { inner ->
                            inner is CertificateException ||
                                inner is CertPathValidatorException
                        }
                    is CertificateException,
                    is CertPathValidatorException,
                    -> true

                    else -> false
                }
            }

        /**
         * Tests whether a throwable's message contains any string in this list.
         */
        @JvmStatic
        fun List<String>.messageMatchesAny(throwable: Throwable?): Boolean {
            // A null throwable or null message yields false.
            val message = throwable?.message ?: return false
            val indicators = this
            // An empty list yields false without reading any further.
            if (indicators.isEmpty()) return false
            // A case-insensitive substring test. For example, "error: bad_value" matches
            // "BAD_VALUE".
            return indicators.any { indicator -> message.contains(indicator, ignoreCase = true) }
        }
    }
}
