package unnamed

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/*
 * AccountRepository's members the audio start (FetchFlowCoroutine, RepositoryLoadCoroutine) and
 * the EPUB reader's jump-back tab (UseCaseHandler case 6) call, written as extensions
 * (AccountRepository.kt itself stays as it is).
 */

/**
 * The server's full document info for [docId] ([ApiRequests.FullDocumentInfo]); null when the
 * answer holds no document. A failed request throws [ApiException].
 */
private suspend fun fullDocumentInfo(docId: Int): com.solvirel.api.models.Document? = withContext(Dispatchers.IO) {
    val result = ApiClient.get(ApiRequests.FullDocumentInfo.create(docId)).execute()
    result.failure?.let { throw ApiException(it) }
    result.data?.firstOrNull()
}

/** The reading progress stored on the document's row; null when there is none. */
private suspend fun AccountRepository.storedProgress(docId: Int): TrackedReadingProgress? =
    getDocumentInfo(docId)?.progress?.let { stored ->
        TrackedReadingProgress(
            stored.docId, stored.isFromCurrentDevice, stored.deviceName ?: "", stored.timestamp * 1000L,
            stored.offset, PositionUnit.entries.firstOrNull { it.label == stored.offsetType } ?: PositionUnit.PAGE,
            stored.percentage
        )
    }

/**
 * The document's reading progress, read once: with [fromServer] the server's (its full document
 * info; the stored one when the server can't be reached), else the one stored on the document's
 * row; null when there is none.
 */
fun AccountRepository.loadDocumentPage(docId: Int, fromServer: Boolean): Flow<TrackedReadingProgress?> = flow {
    val progress = if (fromServer) {
        try {
            fullDocumentInfo(docId)?.let { DocumentMapper.toCoreMetadataDocument(it).progress }
        } catch (e: ApiException) {
            storedProgress(docId)
        }
    } else {
        storedProgress(docId)
    }
    emit(progress)
}

/**
 * The audio document the player starts ([TitledIdentifiable]): the server's full document info
 * as a [PodcastFullDocument] for a podcast episode, else an [AudiobookFullDocument], with the
 * audiobook's chapters (unlocked up to its last preview chapter). Whether the preview threshold
 * was reached is the stored row's flag (false when the document is not stored). When the server
 * can't be reached the stored copy stands for its answer (a downloaded title plays offline), and a
 * document that isn't stored throws [ApiException]. Null when the server has no document or its
 * type has no [CopyTextType] (reported).
 */
suspend fun AccountRepository.audioDocument(docId: Int): TitledIdentifiable? {
    val stored = getDocumentInfo(docId)
    val document = try {
        fullDocumentInfo(docId)
    } catch (e: ApiException) {
        DocumentUtils.toDocument(stored) ?: throw e
    } ?: return null
    val core = DocumentMapper.toCoreMetadataDocument(document)
    val hasReachedPreviewThreshold = stored?.hasReachedPreviewThreshold == true
    val audiobook = document.audiobook
    val audioStream = document.audioStream?.let { AudioStreamSummary(it.documentId, it.runtimeInMs, it.url) }
    val shareType = CopyTextType.byContentType[document.documentType]
    if (shareType == null) {
        ErrorReporter.report("No CopyTextType for '${document.documentType}'")
        return null
    }
    if (document.isPodcastEpisode) {
        // Podcasts take their runtime from the audio stream, or 0 without one.
        return PodcastFullDocument(
            core.id, core.title, core.author, core.secondarySubtitle, core.documentType, core.shortDescription,
            core.publisherId, core.seriesMembership, core.seriesInfo, hasReachedPreviewThreshold,
            isAbridged = audiobook?.isAbridged == true, chapters = emptyList(),
            runtimeMillis = audioStream?.runtimeInMs?.toLong() ?: 0L, audioStream = audioStream,
            shouldPromptToSave = document.promptToSave, shareType = shareType,
            restrictionOrThrottling = core.restrictionOrThrottling, fileSizeBytes = document.downloadFileSize
        )
    }
    val sourceChapters = audiobook?.chapters?.map { AudiobookChapterMappers.toRoomModel(it) } ?: emptyList()
    @Suppress("UNCHECKED_CAST")
    val chapters = UiHelpers2.toChapterItems(audiobook?.lastPreviewChapterIndex ?: 0, sourceChapters) as List<Chapter>
    return AudiobookFullDocument(
        core.id, core.title, core.author, core.secondarySubtitle, core.documentType, core.shortDescription,
        core.publisherId, core.seriesMembership, core.seriesInfo, hasReachedPreviewThreshold,
        audiobook?.previewThresholdMs?.toLong() ?: 0L, audiobook?.isAbridged == true, sourceChapters.size, chapters,
        audiobook?.runtime?.toLong() ?: 0L, audioStream, document.promptToSave, shareType,
        core.restrictionOrThrottling, document.downloadFileSize
    )
}

/**
 * The document as the EPUB reader's jump-back tab reads it (UseCaseHandler case 6): the server's
 * full document info, with the audiobook's chapters, whether it is abridged, its last preview
 * chapter and provider, its [AudiobookContent] for an audiobook, and the chapter the reader is on
 * ([AccountRepository.currentChapterIndex]). Null when the server has no document; a failed
 * request throws [ApiException].
 */
suspend fun AccountRepository.audioPlayerMetadata(docId: Int): JumpBackDocument? {
    val document = fullDocumentInfo(docId) ?: return null
    val audiobook = document.audiobook
    val contentType = when (documentTypeFromString(document.documentType ?: "")) {
        DocumentType.AUDIOBOOK -> ContentType.AUDIOBOOK
        DocumentType.SONG -> ContentType.SONG
        else -> ContentType.DOCUMENT
    }
    return JumpBackDocument(
        document.serverId,
        contentType,
        audiobook?.chapters?.toList() ?: emptyList(),
        DocumentMapper.toCoreMetadataDocument(document).restrictionOrThrottling,
        audiobook?.isAbridged == true,
        document.canHaveProgress(),
        audiobook?.lastPreviewChapterIndex,
        audiobook?.provider,
        audiobook?.let { AudiobookContent(AudiobookAudio(if (it.isChapterized) ChapteredAudioSource else null)) },
        currentChapterIndex.value
    )
}
