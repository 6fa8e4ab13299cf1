package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class AudioPlayerSink(
    val repository: Any,
    val navigator: Any,
    val analytics: Any,
    val dependency: Any,
    val tag: String
) : BaseUseCase() {

    suspend fun safeRun(request: SaveReviewRequest): Any {
        val accountRepository = repository as AccountRepository
        try {
            val docId = when (request) {
                is SaveCurrentDocumentReview -> accountRepository.currentDocument().first()?.id
                is SaveDocumentReview -> request.documentId
            }

            // A null id returns before any analytics event or save.
            if (docId == null) {
                logger.d(tag, "Can't save user review or vote for a document with id null")
                return ReviewNotSaved
            }

            logger.e(tag, "Save user review or vote for document $docId")
            val existingReview = accountRepository.userReview(docId).firstOrNull()
            // Whether a review exists only picks the analytics event name.
            val reviewExists = existingReview != null

            LogSink.logEvent2(
                analytics as AnalyticsTracker5,
                name = if (reviewExists) "REVIEW_UPDATED" else "REVIEW_CREATED",
                params = mapOf(
                    "rating" to request.review.rating,
                    "text_length" to ((request.review as? UserReview)?.text?.length ?: 0),
                    "word_length" to ((request.review as? UserReview)
                        ?.text?.let { countWords(it) } ?: 0),
                    "rating_type" to request.review.ratingType
                )
            )

            // The review is stored against the resolved document id
            val reviewForDocument = when (val review = request.review) {
                is UserReview -> review.copy(documentId = docId)
                is UpVote -> review.copy(documentId = docId)
                is DownVote -> review.copy(documentId = docId)
            }
            val result = accountRepository.saveUserReview(reviewForDocument)

            // Navigation runs only after saveUserReview returns without throwing.
            when (request.exitAction) {
                ReviewExitAction.RETURN_TO_SITE_MAP ->
                    (navigator as ErrorDialogSink).navigate(NavigationDestinations.ReturnBackUpSiteMap(null))
                else -> Unit
            }

            return ReviewSaved(result)
        } catch (exception: RepositoryException) {
            logger.f(exception, tag, "Failure to save user review or vote for document ${request.review}")
            return ReviewNotSaved
        }
    }

    fun reportSampleUnavailable(doc: FullMetadataDocument) {
        LogSink.logEvent2(
            analytics as AnalyticsTracker5,
            name = "AUDIO_SAMPLE_STOP",
            params = mapOf(
                "doc_id" to doc.documentId,
                "playback_length" to 0,
                "reason" to "error"
            )
        )

        logger.a(tag, "Audiobook does not have a sample")
    }

    suspend fun onSeekDragged(request: SeekRequest): Any {
        val player = navigator as AudioPlayer

        val currentState = player.playbackStates().firstOrNull()
        val currentChapter = MappedFlow(player.controller.chapterInfo, 3).firstOrNull() as CurrentChapter?
        val hover = player.hoverStates().firstOrNull() as HoverState?

        if (currentState == null || currentChapter == null) {
            logger.a(tag, "Unable to seek to hovered position with progress percent")
            return SeekFailed
        }

        val chapterStart = currentChapter.startMs
        val lastChapter = currentState.metadata.chapters.lastOrNull()
        val hoveredPosition = hover?.positionMs
        val isLastChapter = lastChapter == currentChapter
        // The last chapter runs until the end of the whole document
        val chapterEnd = if (isLastChapter) currentState.durationMs else currentChapter.endMs
        // The range starts one past chapterStart, so a hover exactly at the chapter start uses the
        // full chapter span.
        val chapterRange = chapterStart + 1..chapterEnd
        val hoverInChapter = hoveredPosition != null && hoveredPosition in chapterRange
        // If the hover lies inside the chapter, progress scales the span from chapter start to the
        // hover; otherwise it scales the whole chapter. Example: chapter 60000..120000, hover
        // 90000, progress 0.5 gives span 30000 and target 15000.
        val seekSpan = if (hoverInChapter) hoveredPosition!! - chapterStart else chapterEnd - chapterStart

        val chapterSeeking = (repository as AccountRepository).chapterSeekingEnabled().first()
        val isPodcast = currentState.type == ContentType.PODCAST_EPISODE
        // Podcast episodes always seek within the chapter, even when chapter seeking is disabled.
        val seekWholeBook = !chapterSeeking && !isPodcast
        // The whole-book target is absolute. Example: duration 3600000 ms at progress 0.25 gives
        // 900000.
        val targetMs = if (seekWholeBook) {
            (currentState.durationMs.toFloat() * request.progress).toLong()
        } else {
            (seekSpan.toFloat() * request.progress).toLong()
        }

        LogSink.logEvent2(
            analytics as AnalyticsTracker5,
            name = "SEEKER_DRAG",
            params = mapOf(
                "doc_id" to currentState.documentId,
                "doc_session" to currentState.metadata.sessionId,
                "page" to "audio_player",
                "reader_version" to "v3",
                "current_location_ms" to currentState.playback.position.toLong(),
                "end_location_ms" to targetMs,
            )
        )

        if (seekWholeBook) {
            player.seekTo(targetMs)
        } else {
            player.controller.seekWithinChapter(targetMs)
        }
        player.hoverPosition.emit(null)

        return SeekCompleted
    }
}
