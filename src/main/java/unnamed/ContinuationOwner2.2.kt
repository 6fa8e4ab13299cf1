package unnamed

import com.solvirel.domain.entities.NavigationDestinations.AccountFlow
import com.solvirel.domain.entities.NavigationDestinations.AnnotationDeletedMessage
import com.solvirel.domain.entities.NavigationDestinations.BlockUserConfirmDialog
import com.solvirel.domain.entities.NavigationDestinations.EphemeralMessage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class ContinuationOwner2(
    val caseIndex: Int,
    val context: Any,
    val navigator: Any,
    val dataSource: Any,
    val logTag: String
) : BaseUseCase() {

    suspend fun removeAnnotationsAndNotify(annotation: ParentResult, associatedAnnotations: List<ParentResult>) {
        with(context as AccountRepository) {
            // The document is read once, so every removal below is processed against the same
            // document.
            val currentDocument = drmAccessFlow().first() as CurrentlyConsumingDocument
            val processResult = MultiStageSuspendLambda2(currentDocument, this@ContinuationOwner2, null, 24)

            removeAnnotation(annotation)
            processResult(annotation)
            associatedAnnotations.forEach {
                removeAnnotation(it)
                processResult(it)
            }

            logger.info(
                logTag, "Annotation ${annotation.getTimestamp()} removed along with its associated annotations " +
                        "${associatedAnnotations.map { it.getTimestamp() }}"
            )
            // The session is set before the deletion message is sent.
            activeSession = DeletedAnnotations(annotation, associatedAnnotations)
            (navigator as ErrorDialogSink).send(AnnotationDeletedMessage(annotation.id))
        }
    }

    suspend fun sendAnalyticsEvent(event: AnalyticsEvent): SendResult {
        with(context as AnalyticsTracker5) {
            logEvent(
                "mc",
                mapOf(
                    "vi" to event.vi,
                    "mi" to event.mi
                )
            )

            return event.destination?.let {
                // A destination the sink refuses gives Unhandled; an event with no destination
                // counts as Handled.
                if ((navigator as ErrorDialogSink).send(it)) SendResult.Handled else SendResult.Unhandled
            } ?: SendResult.Handled
        }
    }

    suspend fun fetchAndMapResult(position: ReadingPosition): Any {
        val fallback = dataSource as FallbackResult
        with(context as AccountRepository) {
            try {
                when (position) {
                    is EmptyRequest -> {
                        // With no saved position or no matching document, the fallback is returned
                        // unchanged.
                        val saved = (navigator as PositionSource).currentPositionFlow().firstOrNull()
                            ?: return fallback
                        val document = findDocument(saved.documentId) ?: return fallback
                        // Documents that can't sync or are restricted report SyncDone without
                        // syncing.
                        if (!document.canSync || document.isRestricted) return ResultFactory.wrap(SyncDone)

                        // A position with no page info is synced as page 0.
                        val pageNumber = saved.pageInfo?.pageNumber ?: 0
                        val records = readingPositionsFlow(saved.documentId).first()
                        val progression = saved.location.progression
                        fetchAndApplySyncResult(
                            saved.documentId,
                            progression,
                            pageNumber,
                            (progression - PositionMath.pageStart(saved.layout.origin, saved.pageInfo)).toInt()
                        )
                        // Pruning runs only with three or more records: with 5 records the first 3
                        // are removed and the last 2 kept. The list was read before the sync call.
                        if (records.size >= 3) {
                            // Removes all but the last two records
                            records.take(records.size - 2).forEach {
                                removeReadingPosition(saved.documentId, it.recordId)
                            }
                        }
                        return ResultFactory.wrap(SyncDone)
                    }
                    is LegacyReadingPosition -> {
                        if (!position.document.canSync || position.document.isRestricted) return ResultFactory.wrap(SyncDone)

                        val record = fetchAndApplySyncResult(
                            position.document.id,
                            position.progression,
                            position.pageNumber,
                            position.pageOffset
                        )
                        // A null record from the sync means it failed.
                        return if (record != null) ResultFactory.wrap(SyncDone) else ResultFactory.wrap(SyncFailed)
                    }
                    else -> throw AppRuntimeException(0)
                }
            } catch (ex: ApiException) {
                // An ApiException from either branch becomes SyncFailed rather than propagating.
                return ResultFactory.wrap(SyncFailed)
            }
        }
    }

    suspend fun blockUser(request: BlockUserRequest): BlockUserResult {
        with(context as AccountRepository) {
            try {
                // A user who isn't ready is sent to signup with the target user id, and nothing is
                // blocked.
                if (!isReady()) {
                    (navigator as ErrorDialogSink).send(
                        AccountFlow(
                            AppScreen.REVIEWS, AccountFlowAction.BLOCK_USER, AccountFlowPage.SIGNUP, null,
                            false, request.userId
                        )
                    )

                    return BlockUserResult.Ignored
                }

                when (request) {
                    is BlockUserConfirmed -> (navigator as ErrorDialogSink).send(BlockUserConfirmDialog(request.userId))
                    is BlockUserFromDialog -> this@ContinuationOwner2.blockUser(request.userId)
                    else -> {
                        throw AppRuntimeException(0)
                    }
                }

                return BlockUserResult.Completed
            } catch (ex: ApiException) {
                (navigator as ErrorDialogSink).send(EphemeralMessage(PaymentEvent.USER_BLOCKED_FAILURE))
                // The failure message is sent before this check, so silent errors still show it;
                // they only skip the error log.
                if (ex.details?.isSilent == true) return BlockUserResult.Ignored

                logger.error(ex, logTag, "Error while attempting to block user ${request.userId} - ${ex.message}")

                return BlockUserResult.Ignored
            }
        }
    }
}
