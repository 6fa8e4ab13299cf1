/*
 * Opens an EPUB reader for a requested document and turns the reader's live state into a stream of
 * content updates, mapping any load failure to an error dialog or an exit from the reader.
 * handleRequest either starts a fresh reader instance or reuses the one already showing the same
 * document, then combines five repository flows. For every combined emission, updateReaderState
 * runs a fixed sequence of steps. Most of those steps check a flag in the repository's reader
 * state, which makes them take effect once per reader session even though they run on every
 * emission. Errors, whether thrown during setup or later from the combined flow, pass through
 * handleOpenError, which resets the reader before choosing a DRM, token, EPUB or general failure
 * path.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf

class EpubReaderCaseImpl(
    private val repository: AccountRepository,
    private val errorDialogSink: Navigator,
    private val analyticsTracker: AnalyticsTracker5,
    private val audioPlayer: AudioPlayerController,
    private val coroutineContext: CoroutineContext,
    logger: Logger
) : BaseUseCase(
    logger = logger
) {

    /**
     * Result used in place of the normal flow; it reports the reader as closed without an error
     * dialog.
     */
    override val fallbackResult: Flow<Any> =
        flowOf(EpubLoadFailure.Closed)

    /**
     * Used as the tag for every log line written here.
     */
    override val useCaseName = "CaseToViewEpubReaderImpl"

    /**
     * Builds the reader flow for one open request. Whether setup succeeds or throws, the returned
     * flow always ends up emitting either content data or a single EpubLoadFailure.
     */
    override suspend fun handleRequest(request: Any?): Flow<Any> {
        // The cast comes before the try block, so a request of any other type throws from this
        // method instead of being turned into a failure flow.
        request as OpenRequest

        try {

            logger.info(useCaseName, "Opening epub reader for document ID ${request.documentId}")

            audioPlayer.play(true)

            repository.stateHolder(ReaderStatusAction(0))

            trackDocumentRead(request.documentId)

            // A null snapshot is treated the same as a snapshot of a different document, so a
            // fresh reader instance is opened.
            val snapshot = firstWithTimeout(repository.dispatchFlow(), 100L)
            val openedDocumentId = snapshot?.documentId

            // If the requested ID matches the document already open, the existing instance and its
            // flows are reused; otherwise the old instance is reset and the document is loaded
            // again.
            val (documentFlow, rawDocumentFlow) = if (openedDocumentId == null || openedDocumentId != request.documentId) {

                logger.debug(useCaseName, "Opening a new epub reader instance for document ${request.documentId}")

                repository.resetReaderInstance()

                val loadedDocument = repository.loadDocument(request.documentId, repository.isLoggedIn())
                Pair(loadedDocument, repository.rawDocumentFlow())

            } else {

                logger.debug(useCaseName, "Reopening epub reader instance for document $openedDocumentId")

                val currentDocument = repository.currentDocumentFlow().filterNotNull()
                Pair(currentDocument, repository.currentRawDocumentFlow())
            }

            // Opening params are consumed by a single open request
            val openingParams = repository.pendingOpeningParams
            // Clearing the field right after reading it stops a later open request from reusing
            // these params. This invocation keeps its copy, captured by the combine lambda below.
            repository.pendingOpeningParams = null

            val statusFlow = repository.statusFlow()
            val progressFlow = repository.progressFlow()
            val annotationsFlow = repository.annotationsFlow(request.documentId)

            // combine emits only after all five flows have emitted at least once. After that it
            // re-runs updateReaderState whenever any of them emits, so that method has to tolerate
            // running many times.
            val readerFlow: Flow<Any> = combine(
                documentFlow,
                rawDocumentFlow,
                statusFlow,
                progressFlow,
                annotationsFlow
            ) { document, rawDocument, status, progress, annotations ->
                updateReaderState(openingParams, document, rawDocument, status, progress, annotations)
            }

            // An error from any upstream flow becomes one failure emission, and the flow then
            // completes.
            return readerFlow.catch { error -> emit(handleOpenError(error, request.documentId)) }

        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation keeps propagating instead of being reported
            // as a load failure.
            throw e
        } catch (e: Exception) {
            return flowOf(handleOpenError(e, request.documentId))
        }
    }

    /**
     * Runs the per-emission steps in order: display, opening jump, progress popup, highlights,
     * local progress, ready dispatch, analytics. It then returns the raw document when one exists,
     * otherwise m.
     */
    private suspend fun updateReaderState(
        reason: AnnotationQueryHelper?,
        m: EpubFullDocument,
        rawDocument: EpubFullDocument?,
        completeStatus: EpubReaderStatus,
        progress: TrackedReadingProgress?,
        highlights: List<AnnotationRecord>
    ): EpubContentData {

        displayReader(highlights, reason, completeStatus, rawDocument, progress)

        jumpToOpeningLocation(rawDocument, completeStatus)

        showProgressMovedPopup(completeStatus, reason, progress, m.documentId, m.documentType)

        // Highlights are pushed only once a raw document has been emitted.
        if (rawDocument != null) {

            logger.debug(useCaseName, "Set annotations length ${highlights.size}")

            repository.submitHighlights(highlights)
        }

        saveLocalProgress(m, completeStatus)

        dispatchDocumentReady(m, completeStatus)

        trackViewDoc(completeStatus, m, rawDocument, progress, reason)

        // pageJump is kept only when the raw document is present and has document data; otherwise
        // it is cleared to null. The third field is the annotation count.
        return EpubContentData(
            rawDocument ?: m,
            completeStatus.copy(pageJump = completeStatus.pageJump.takeIf { rawDocument != null && hasDocumentData(rawDocument) }),
            highlights.size
        )
    }

    /**
     * Picks the first location to show, at most once. It returns early if the reader is already
     * displayed, the viewer is already ready, or there is no raw document yet.
     */
    private suspend fun displayReader(
        p0: List<AnnotationRecord>,
        reason: AnnotationQueryHelper?,
        completeStatus: EpubReaderStatus,
        rawDocument: EpubFullDocument?,
        progress: TrackedReadingProgress?
    ) {
        if (repository.getReaderState().readerDisplayed || completeStatus.isViewerReady || rawDocument == null) return

        logger.verbose(useCaseName, "Display epub reader with opening params: $reason")

        repository.stateHolder(ReaderStatusAction(1))

        // Without opening params, start from the saved progress
        val location = when (reason) {
            // Example: with no params and saved progress 500, the start location is offset 500
            // with INITIALIZE; with no progress it is offset 0.
            null,
            is NoOpenParams -> ReaderLocation(
                if (progress != null) ChapterOffset(progress.progressOffset.toInt()) else ChapterOffset(0),
                NavigationSource.INITIALIZE
            )
            is JumpToAnnotationParams -> {
                // find the annotation to jump to
                val jumpAnn = p0.firstOrNull { it.id == reason.annotationId }
                // The jump target can be missing here: the ID may not be in this document, or the
                // annotation's location may not be a TextLocation. Either case yields null, and
                // the elvis falls back to offset 0 with INITIALIZE.
                if (jumpAnn == null) logger.notice(useCaseName, "specified jump-to annotation  ${reason.annotationId} ID is not in this document")
                val jumpLoc = jumpAnn?.location as? TextLocation
                if (jumpLoc == null) logger.notice(useCaseName, "epub annotation has non-text location status. annotation id ${jumpAnn?.id}")
                jumpLoc?.let { location -> ReaderLocation(ChapterOffset(location.blockPosition), NavigationSource.ANNOTATIONS) }
            }
        } ?: ReaderLocation(ChapterOffset(0), NavigationSource.INITIALIZE)

        // A denied jump opens the out-of-bounds dialog, and the reader is not positioned at all.
        if (!isJumpAllowed(location.offset, rawDocument)) {
            showProgressOutOfBounds(rawDocument, location.offset.value, location.offset.unit as PositionUnit?)
            return
        }

        // Without document data the reader simply seeks to the chosen location.
        if (!hasDocumentData(rawDocument)) {
            repository.seekToChapterPosition(location.offset.value)
            return
        }

        // This also covers a saved offset that equals the chosen location, so no separate opening
        // jump is needed.
        if (progress == null || progress.progressOffset.toInt() == location.offset.value) {
            repository.seekToChapterPosition(location.offset.value)
            return
        }

        // Example: saved progress is 500 and the annotation is at 1200. The reader seeks to 500
        // first, and 1200 is recorded as an OpeningLocationAction. jumpToOpeningLocation later
        // navigates to the reader state's openingLocation once the viewer is ready.
        repository.seekToChapterPosition(progress.progressOffset.toInt())

        repository.stateHolder(OpeningLocationAction(location))
    }

    /**
     * Logs the error, cancels pending repository work and resets the reader instance before
     * handling it. The next open request therefore always starts a new instance.
     */
    private suspend fun handleOpenError(
        error: Throwable,
        documentId: Int
    ): EpubLoadFailure {
        logger.error(error, useCaseName, "Error loading epub reader : $error")

        repository.cancelPendingWork()

        repository.resetReaderInstance()

        // A PendingMarker is routed by its details' domain: DRM goes to the DRM handler, TOKEN to
        // the token handler, and any other or null domain to the general failure path.
        return when (error) {
            is PendingMarker -> when (error.details?.domain) {
                ErrorDomain.DRM -> handleLoadFailure(documentId, error)
                ErrorDomain.TOKEN -> handleTokenFailure(documentId, error)
                else -> handleGeneralFailure(documentId)
            }
            is EpubLoadException -> handleEpubFailure(documentId)
            else -> handleGeneralFailure(documentId)
        }
    }

    /**
     * Runs one lookup for an analytics payload. An ApiException is logged as a warning with sid's
     * name and becomes null, so a failed lookup drops one property instead of the event. Other
     * exceptions propagate.
     */
    private suspend fun <T> trackAnalyticsEvent(
        sid: AnalyticsEvent2,
        label: String,
        getData: suspend () -> T
    ): T? {
        return try {
            getData()
        } catch (e: ApiException) {
            logger.warn(e, useCaseName, "Failure getting $label for analytics event ${sid.name}")
            null
        }
    }

    /**
     * reader_version is null when the version lookup fails; the event is still logged.
     */
    private suspend fun trackDocumentRead(documentId: Int) {
        val readerVersion = trackAnalyticsEvent(
            AnalyticsEvent2.DOCUMENT_READ,
            "epub reader version"
        ) { repository.getReaderVersion() }

        val properties = mapOf(
            "doc_id" to documentId.toString(),
            "reader_version" to readerVersion
        )

        LogSink.logEvent2(analyticsTracker, "DOCUMENT_READ", properties, true, null, 24)
    }

    /**
     * Logs VIEW_DOC only when the viewer is ready and viewDocTracked is not yet set. A failed
     * subscriber lookup is reported as "false".
     */
    private suspend fun trackViewDoc(
        status: EpubReaderStatus,
        m: EpubFullDocument,
        rawDocument: EpubFullDocument?,
        progress: TrackedReadingProgress?,
        reason: AnnotationQueryHelper?
    ) {
        if (!status.isViewerReady || repository.getReaderState().viewDocTracked) return

        val session = trackAnalyticsEvent(
            AnalyticsEvent2.VIEW_DOC,
            "current reading session"
        ) { repository.currentReadingSession() }

        val isSubscriber = trackAnalyticsEvent(
            AnalyticsEvent2.VIEW_DOC,
            "user subscriber status"
        ) { repository.isSubscriber() } ?: false

        val readerVersion = trackAnalyticsEvent(
            AnalyticsEvent2.VIEW_DOC,
            "epub reader version"
        ) { repository.getReaderVersion() }

        val format = m.format

        // Unlike the render-failure map, this map keeps keys whose values are null. preview_status
        // is "preview" only when a format exists and is flagged as a preview.
        val properties = mapOf(
            "doc_session" to session?.toString(),
            "doc_id" to m.documentId.toString(),
            "format" to "mpub",
            "preview_status" to if (format != null && format.isPreview) "preview" else "full",
            "doc_type" to m.documentType.key,
            "format_id" to format?.formatId,
            "offset_type" to progress?.offsetType?.key,
            "is_subscriber" to isSubscriber.toString(),
            "document_pmp_status" to ((m.availability as? StandardAvailability)?.access?.isPmp ?: false).toString(),
            "access_level" to (rawDocument?.availability as? StandardAvailability)?.access?.accessLevel?.level?.toString(),
            "reader_version" to readerVersion,
            "referrer" to reason?.referrer()
        )

        LogSink.logEvent2(analyticsTracker, "VIEW_DOC", properties, true, null, 24)

        repository.stateHolder(ReaderStatusAction(3))
    }

    /**
     * Logs simple VIEW_DOC and DOCUMENT_READ events, then READER_RENDER_FAILED with whatever
     * details could be fetched.
     */
    private suspend fun trackRenderFailure(
        documentId: Int,
        readerFailureType: ReaderFailureType,
        errorCode: Int?
    ) {
        LogSink.logSimpleEvent(analyticsTracker, "VIEW_DOC")

        LogSink.logSimpleEvent(analyticsTracker, "DOCUMENT_READ")

        val documentType = trackAnalyticsEvent(
            AnalyticsEvent2.READER_RENDER_FAILED,
            "document type"
        ) { repository.getDocumentType(documentId) }

        val readerVersion = trackAnalyticsEvent(
            AnalyticsEvent2.READER_RENDER_FAILED,
            "reader version"
        ) { repository.getReaderVersion() }

        // listOfNotNull drops the optional pairs whose value is missing. For example, if the
        // document-type lookup fails, the map has no document_type key at all.
        val browseData = listOfNotNull(
            "doc_id" to documentId.toString(),
            documentType?.let { "document_type" to it.key },
            errorCode?.let { "error_code" to it.toString() },
            "error_domain" to readerFailureType.key,
            readerVersion?.let { "reader_version" to it }
        ).toMap()

        LogSink.logEvent2(analyticsTracker, "READER_RENDER_FAILED", browseData, false, null, 28)
    }

    /**
     * Maps the token cause to a failure state. Any cause without a specific branch gets
     * GenericFailureState, and a null cause gets UnspecifiedTokenFailureState.
     */
    private suspend fun handleTokenFailure(
        documentId: Int,
        exception: PendingMarker
    ): EpubLoadFailure {

        val failureState: ReaderFailureState = when (exception.tokenCause) {
            null -> UnspecifiedTokenFailureState(documentId)
            TokenErrorCause.EXPIRED -> TokenExpiredState(documentId)
            TokenErrorCause.INVALID -> TokenInvalidState(documentId)
            TokenErrorCause.DEVICE_LIMIT -> TokenDeviceLimitState(documentId)
            TokenErrorCause.NOT_ENTITLED -> TokenNotEntitledState(documentId)
            TokenErrorCause.REVOKED -> TokenRevokedState(documentId)
            TokenErrorCause.UNSUPPORTED -> TokenUnsupportedState(documentId)
            else -> GenericFailureState(documentId)
        }

        trackRenderFailure(documentId, ReaderFailureType.TOKEN, exception.tokenCause?.code)

        // A specific state is stored on the repository before the failure dialog is opened, and
        // the result is Failed. The unspecified case shows a short message and leaves the reader,
        // returning Closed.
        if (failureState !is UnspecifiedTokenFailureState) {
            repository.failureState = failureState
            errorDialogSink.navigate(NavigationDestinations.ReaderLoadingFailureDialog)
            return EpubLoadFailure.Failed
        }

        errorDialogSink.navigate(
            NavigationDestinations.EphemeralMessage(
                Link6.READER_FAILED_TO_LOAD
            )
        )
        errorDialogSink.navigate(NavigationDestinations.ReturnBackUpSiteMap(null))
        return EpubLoadFailure.Closed
    }

    /**
     * Every EPUB load exception shows the failure dialog with a generic state and returns Failed.
     */
    private suspend fun handleEpubFailure(documentId: Int): EpubLoadFailure {
        trackRenderFailure(documentId, ReaderFailureType.EPUB, null)
        repository.failureState = GenericFailureState(documentId)
        errorDialogSink.navigate(NavigationDestinations.ReaderLoadingFailureDialog)
        return EpubLoadFailure.Failed
    }

    /**
     * Shows a short failure message and navigates back out of the reader; no failure state is
     * stored.
     */
    private suspend fun handleGeneralFailure(documentId: Int): EpubLoadFailure {
        trackRenderFailure(documentId, ReaderFailureType.GENERAL, null)
        errorDialogSink.navigate(
            NavigationDestinations.EphemeralMessage(
                Link6.READER_FAILED_TO_LOAD
            )
        )
        errorDialogSink.navigate(NavigationDestinations.ReturnBackUpSiteMap(null))
        return EpubLoadFailure.Closed
    }

    /**
     * Handles a DRM failure. The render failure is always tracked, but a dialog is shown only when
     * the outcome asks for one. Both paths return Closed.
     */
    private suspend fun handleLoadFailure(
        documentId: Int,
        ine: PendingMarker
    ): EpubLoadFailure {
        trackRenderFailure(documentId, ReaderFailureType.DRM, null)

        val outcome = ine.drmOutcome
        if (outcome == null || !outcome.showsDialog) {
            // nothing to show, just leave the reader
            errorDialogSink.navigate(NavigationDestinations.ReturnBackUpSiteMap(null))
            return EpubLoadFailure.Closed
        }

        val failureState: ReaderFailureState = when (outcome) {
            ReaderLoadOutcome.WITHOUT_DOCUMENT_INFO -> DrmFailureState(documentId, toErrorAction(outcome))
            ReaderLoadOutcome.WITH_DOCUMENT_TYPE -> DrmDocumentTypeFailureState(
                documentId,
                repository.getDocumentType(documentId),
                toErrorAction(outcome)
            )
            // A restricted account gets a state chosen by its reason. Any other status falls back
            // to the default DRM state with the document type.
            ReaderLoadOutcome.WITH_ACCOUNT_STATUS -> {
                val accountStatus = repository.getAccountSnapshot(documentId).status()
                if (accountStatus is RestrictedStatus) {
                    // branches follow the declaration order of the restriction reason
                    when (accountStatus.reason.ordinal) {
                        0 -> AccountLockedState(documentId, toErrorAction(outcome))
                        1 -> AccountSuspendedState(documentId, toErrorAction(outcome))
                        2 -> AccountExpiredState(documentId, toErrorAction(outcome))
                        else -> AccountRestrictedState(documentId, accountStatus.detail, toErrorAction(outcome))
                    }
                } else {
                    DrmDefaultFailureState(documentId, repository.getDocumentType(documentId), toErrorAction(outcome))
                }
            }
            else -> DrmDefaultFailureState(documentId, repository.getDocumentType(documentId), toErrorAction(outcome))
        }

        repository.failureState = failureState
        errorDialogSink.navigate(NavigationDestinations.ReaderLoadingFailureDialog)
        return EpubLoadFailure.Closed
    }

    /**
     * Logs the rejected jump, then picks the dialog reason from the document's first unlock state.
     * current_offset is always reported as 0.
     */
    private suspend fun showProgressOutOfBounds(
        m: EpubFullDocument,
        desiredOffset: Int?,
        positionScale: PositionUnit?
    ) {
        val properties = mapOf(
            "doc_id" to m.documentId,
            "desired_offset" to desiredOffset,
            "current_offset" to 0,
            "offset_type" to positionScale?.key,
            "document_type" to m.documentType.key,
            "is_preview" to ((m.availability as? StandardAvailability)?.access?.accessLevel is PreviewAccessLevel),
            "reader_version" to repository.getReaderVersion()
        )

        LogSink.logEvent2(analyticsTracker, "PROGRESS_OUT_OF_BOUNDS", properties, false, null, 28)

        val unlockState = repository.unlockStateFlow(m.documentId).first()
        val unlockOption = unlockState.unlockOption
        val unlockAction = unlockState.action

        // When an unlock option exists, an unpause action always yields GENERIC_REASON. Otherwise
        // an available unlock means the document needs unlocking, and no unlocks left means it
        // needs unlocking without any unlocks remaining.
        val reason = if (unlockOption != null) {
            when (unlockOption) {
                is UnlockNotRequired -> ProgressOutOfBoundsReason.GENERIC_REASON
                is UnlockAvailable ->
                    if (unlockAction == TypedUnlockAction(UnlockActionType.unpause)) ProgressOutOfBoundsReason.GENERIC_REASON
                    else ProgressOutOfBoundsReason.DOCUMENT_NEEDS_UNLOCK
                is NoUnlocksLeft ->
                    if (unlockAction == TypedUnlockAction(UnlockActionType.unpause)) ProgressOutOfBoundsReason.GENERIC_REASON
                    else ProgressOutOfBoundsReason.DOCUMENT_NEEDS_UNLOCK_WITHOUT_UNLOCKS
            }
        } else {
            val isLoggedIn = repository.isLoggedIn()
            val isPaused = repository.isAccountPaused()
            val availability = m.availability
            val isThrottled = (availability as? ThrottleAvailability)?.isThrottled == true
            val hasPreviewAccess = isLoggedIn && !isPaused &&
                (availability as? StandardAvailability)?.access?.accessLevel is PreviewAccessLevel

            // Without an unlock option, the reason is DOCUMENT_IS_PREVIEW only when the document
            // is neither throttled nor readable as a preview by a logged-in, unpaused user.
            // Otherwise it is a throttle reason.
            if (!isThrottled && !hasPreviewAccess) {
                ProgressOutOfBoundsReason.DOCUMENT_IS_PREVIEW
            } else {
                // A missing membership counts as 0 days. Example: 3 days gives the reason with an
                // available date; null or 0 gives the reason without one.
                val daysUntilAvailable = repository.getMembership()?.daysUntilAvailable ?: 0
                if (daysUntilAvailable > 0) ProgressOutOfBoundsReason.DOCUMENT_IS_THROTTLED_WITH_AVAILABLE_DATE
                else ProgressOutOfBoundsReason.DOCUMENT_IS_THROTTLED_WITHOUT_AVAILABLE_DATE
            }
        }

        // The same day count, 0 when unknown, is passed to the dialog.
        val membership = repository.getMembership()?.daysUntilAvailable ?: 0
        errorDialogSink.navigate(
            NavigationDestinations.ProgressOutOfBoundsDialog(
                m.documentId,
                m.title,
                reason,
                membership
            )
        )
    }

    /**
     * Navigates once to the opening location recorded by displayReader. It waits for a raw
     * document and a ready viewer, and openingLocationJumped blocks any repeat. The navigation is
     * bracketed by two status actions.
     */
    private suspend fun jumpToOpeningLocation(
        m: EpubFullDocument?,
        completeStatus: EpubReaderStatus
    ) {
        val jumpPosition = repository.getReaderState().openingLocation

        if (jumpPosition == null || repository.getReaderState().openingLocationJumped || m == null ||
            !completeStatus.isViewerReady
        ) return

        repository.stateHolder(ReaderStatusAction(4))

        logger.verbose(useCaseName, "Jump to epub opening location ${repository.getReaderState().openingLocation}")

        errorDialogSink.navigate(
            NavigationDestinations.EpubDocPage.CharacterOffset(jumpPosition.offset.value, jumpPosition.action)
        )

        repository.stateHolder(ReaderStatusAction(5))
    }

    /**
     * Shows the restored-from-another-device message at most once. It applies only to an explicit
     * NoOpenParams open (a null reason does not qualify), with saved progress that came from a
     * different device, once the viewer is ready.
     */
    private suspend fun showProgressMovedPopup(
        completeStatus: EpubReaderStatus,
        reason: AnnotationQueryHelper?,
        progress: TrackedReadingProgress?,
        documentId: Int,
        membership: ContentType6
    ) {

        if (repository.getReaderState().progressPopupShown
            || !completeStatus.isViewerReady
            || reason !is NoOpenParams
            || progress == null
            || progress.isProgressFromCurrentDevice
        ) return

        repository.stateHolder(ReaderStatusAction(6))

        val properties = mapOf(
            "doc_id" to documentId,
            "desired_offset" to progress.progressOffset.toInt(),
            "offset_type" to progress.offsetType.key,
            "document_type" to membership.key,
            "reader_version" to repository.getReaderVersion()
        )

        LogSink.logEvent2(analyticsTracker, "PROGRESS_USER_MOVED_POPUP", properties, false, null, 28)

        errorDialogSink.navigate(
            NavigationDestinations.EphemeralMessage(
                Link6.READER_PROGRESS_RESTORED_FROM_ANOTHER_DEVICE,
                listOf(progress.deviceName)
            )
        )
    }

    /**
     * Writes progress locally only when the reader's character offset differs from the latest
     * stored offset.
     */
    private suspend fun saveLocalProgress(
        next: EpubFullDocument,
        completeStatus: EpubReaderStatus
    ) {
        val latestProgress = repository.progressFlow().firstOrNull()

        // Only save when the reader position differs from the latest stored progress
        val hasMoved = completeStatus.currentCharOffset?.toDouble() != latestProgress?.progressOffset
        if (!hasMoved) return

        val newProgress = createLocalProgress(
            completeStatus,
            next,
            repository.getUserId(),
            repository.getSessionValue()
        )

        // createLocalProgress may produce nothing, in which case nothing is submitted.
        if (newProgress != null) {

            logger.debug(
                useCaseName,
                "Saving progress locally for document ${next.documentId}" +
                        " - char offset ${newProgress.progressOffset}"
            )

            repository.submitProgress(newProgress, false)
        }
    }

    /**
     * Marks the document as opened once, the first time the viewer is ready; the documentOpened
     * flag blocks later calls.
     */
    private suspend fun dispatchDocumentReady(
        next: EpubFullDocument,
        completeStatus: EpubReaderStatus
    ) {

        if (repository.getReaderState().documentOpened || !completeStatus.isViewerReady) {
            return
        }

        repository.markDocumentOpened(next.documentId)

        repository.stateHolder(ReaderStatusAction(2))
    }

    /**
     * A logged-in user with document data may jump anywhere without asking the repository. In
     * every other case, checkJump decides.
     */
    private suspend fun isJumpAllowed(
        m: ChapterOffset,
        l: EpubFullDocument
    ): Boolean {
        if (repository.isLoggedIn() && hasDocumentData(l)) {
            return true
        }

        return when (repository.checkJump(m)) {
            is JumpAllowed -> true
            is JumpDenied -> false
        }
    }

    /**
     * An outcome that requires an app update maps to UPDATE_APP; every other outcome maps to
     * CLOSE_READER.
     */
    private fun toErrorAction(r: ReaderLoadOutcome): ErrorAction =
        if (r.requiresAppUpdate) ErrorAction.UPDATE_APP else ErrorAction.CLOSE_READER
}
