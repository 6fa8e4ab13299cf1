package unnamed

class ContinuationOwner2(
        val kind: Int,
        val owner: Any,
        val service: Any,
        val fallback: Any,
        val logTag: String,
        ) : CaseBase() {

    /**
     * Undoes a document feedback entry and reports the undo, or its failure, to analytics.
     */
    suspend fun undoFeedback(info: Input): FeedbackOutcome {
        val documentId: Int = info.documentId
        val tracker: AnalyticsTracker2 = owner as AnalyticsTracker2
        try {
            // Only ordinals 2 and 3 change the document's finished state. Any other feedback type
            // goes straight to the analytics event.
            when (info.feedbackToDelete.ordinal) {
                2 -> markAsFinished(documentId)
                3 -> markAsUnfinished(documentId)
            }
            AnalyticsLogger.logEvent2(
                tracker,
                "PREFERENCE_FEEDBACK_UNDO",
                mapOf<String, Any>(
                    "feedback" to FeedbackLabels.toLabel(info.feedbackToDelete), "vi" to info.pageViewId, "ri" to info.analyticsId
                )
            )
            // Undoing MARK_UNFINISHED returns here, after the analytics event, so
            // deleteDocumentFeedback is never called for it.
            if (info.feedbackToDelete === FeedbackType.MARK_UNFINISHED) {
                val resp: FeedbackOutcome = FeedbackOutcome.UNDONE
                return resp
            }
            (service as AudioPlayerController).deleteDocumentFeedback(documentId)
            return FeedbackOutcome.UNDONE
        } catch (t: CancellationError) {
            val failure = t.failure
            // Retryable failures skip the error log, but they still send the analytics error event
            // and return FAILED.
            if (failure == null || !failure.retryable) {
                logger.logError(t, logTag, "Unable to delete document feedback")
            }
            AnalyticsLogger.logEvent2(
                tracker,
                "PREFERENCE_FEEDBACK_ERRORS",
                mapOf<String, Any>(
                    "action" to "undo", "feedback" to FeedbackLabels.toLabel(info.feedbackToDelete), "vi" to info.pageViewId, "ri" to info.analyticsId
                )
            )
            return FeedbackOutcome.FAILED
        }
    }

    /**
     * Resolves the annotation to delete and either shows a delete warning for its linked notes or removes it directly.
     */
    suspend fun deleteAnnotation(kind: StatusChecks): SentinelValues {
        val current: AudioPlayerController = owner as AudioPlayerController
        return try {
            val idToDelete: Long
            if (kind is DeleteNoteRequest) {
                idToDelete = kind.annotationId
            } else if (kind is DeleteAnnotationRequest) {
                // A missing current task or annotation id returns PRIMARY, the same result as a
                // missing annotation or a caught data error.
                val task = current.currentTask ?: return SentinelValues.PRIMARY
                idToDelete = task.annotationId ?: return SentinelValues.PRIMARY
            } else {
                throw AppRuntimeException(0)
            }
            logger.logDebug(logTag, "Request to delete annotation $idToDelete")
            val list: Annotation2? = FlowViewUtils.firstOrThrow<Annotation2?>(current.fetchAnnotationsSince(idToDelete))
            if (list == null) {
                Logger2.logWarning(
                    logger,
                    logTag,
                    "Requesting removal of annotation that does not exist, localID= $idToDelete"
                )
            } else {
                // Notes that share the highlight's location are deleted together with it
                val doc: List<Annotation2> = if (kind.isSupported() && list is Highlight) {
                    val annotations = FlowViewUtils.firstOrThrow<List<Annotation2>>(current.fetchPage2(list.docId))
                    val note: MutableList<Annotation2> = ArrayList()
                    for (each in annotations) {
                        // A note is paired only when its location equals the highlight's exactly,
                        // among annotations on the highlight's own document.
                        if (each is Note && each.location == list.location) {
                            logger.logDebug(
                                logTag,
                                "Found highlight/note pairs: ${list.localId} & ${each.localId}"
                            )
                            note.add(each)
                        }
                    }
                    note
                } else {
                    emptyList()
                }
                // The document is removed at once when the warning is disabled or no paired notes
                // were found. The warning is shown only when both hold.
                if (!kind.isEnabled() || !doc.isNotEmpty()) {
                    removeAnnotationsAndNotify(list, doc)
                    return SentinelValues.TERTIARY
                }
                showDeleteAnnotationWarning(list, doc)
                return SentinelValues.SECONDARY
            }
            SentinelValues.PRIMARY
        } catch (t: CancellationError) {
            val failure = t.failure
            if (failure == null || !failure.retryable) {
                logger.logError(t, logTag, "Data error from deleting annotation - $t")
            }
            SentinelValues.PRIMARY
        }
    }

    /**
     * Resolves the requested document and loads its audio items, either as a flow or as a list.
     */
    suspend fun fetchAudioItems(request: AudioItemsRequest): Any {
        val preview: JumpBackDocument
        val player: AudioPlayer = service as AudioPlayer
        val current: AudioPlayerController = owner as AudioPlayerController
        if (request is JumpBackRequest) {
            preview = request.jumpBack
        } else {
            // With no playback state, the document comes from the last saved progress. Either
            // lookup failing returns the fallback history.
            if (FlowViewUtils.firstOrThrow<AudioPlaybackState?>(player.getDurationFlow()) === null) {
                val prevProgress = current.lastProgress ?: return fallback as LegacyReadingHistory
                preview = current.getPreviewChapter(prevProgress.documentId())
                    ?: return fallback as LegacyReadingHistory
            } else {
                val info: AudioPlaybackState = FlowViewUtils.firstOrThrow<AudioPlaybackState?>(player.getDurationFlow())
                    ?: return fallback as LegacyReadingHistory
                preview = current.getPreviewChapter(info.docId)
                    ?: return fallback as LegacyReadingHistory
            }
        }
        val docType: DocumentType = preview.status
        // Items load only for NCX documents with no missing page. Otherwise an empty single-value
        // flow stands in, so both branches below still get a flow.
        val loadInfo = if (preview.ncxHTML && !preview.isMissingPage) {
            current.loadInfo(preview.id)
        } else {
            SingleValueFlow(17, emptyList<Any>())
        }
        // A shared live flow is returned only for audiobooks when request equals SourceType.NONE.
        // Every other case takes a one-time snapshot.
        return if (docType === DocumentType.AUDIOBOOK && request == SourceType.NONE) {
            AudioPlayerIndicator(FlowViewUtils.asSharedFlow(TransformFlow(loadInfo, this, preview, 0)))
        } else {
            LegacyReadingHistory(FlowViewUtils.firstOrThrow(loadInfo))
        }
    }

    /**
     * Logs the page load status of a shared download, with the reader session and version when a session is active.
     */
    suspend fun logShareDownloadStatus(status: PageLoadResult): Any {
        val player: AudioPlayer = service as AudioPlayer
        return try {
            var doc: AudioSession? =
                FlowViewUtils.firstOrNull<AudioSession?>(player.getPositionFlow())
            val eventData = linkedMapOf<String, Any>()
            eventData.put("page", status.page)
            eventData.put("doc_id", status.docId)
            eventData.put("status", status.status)
            eventData.put("load_time", status.loadTimeMs)
            // Without an active session, doc_session and reader_version are left out of the event
            // instead of being sent empty.
            if (doc != null) {
                eventData.put("doc_session", doc.uuid)
                eventData.put("reader_version", "v3")
            }
            AnalyticsLogger.logEvent2(owner as AnalyticsTracker2, "SHARE_DOWNLOAD_STATUS", eventData)
            SuccessResult5
        } catch (exception: Exception) {
            logger.logWarning(exception, logTag, "Failed to log share download status")
            fallback as FailureState
        }
    }

}
