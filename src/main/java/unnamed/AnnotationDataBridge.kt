/*
 * Fetches one type of annotation for a document from the API, maps each to a Highlight and
 * broadcasts the result as an AnnotationsChangedEvent on the default EventBus. It also reports
 * server-rejected requests to the logger.
 */
package unnamed

import com.solvirel.dataia.room.model.Annotation
import com.solvirel.dataia.room.model.AnnotationType
import kotlinx.coroutines.rx2.awaitFirstOrNull
import org.greenrobot.eventbus.EventBus

class AnnotationDataBridge internal constructor(
    private val annotationApi: AnnotationApi,
    val annotationRepository: AnnotationDao,
    val annotationStore: AnnotationSyncHelper,
    private val logger: Logger
) {

    // Only requests rejected by the server with HTTP 400 are reported.
    internal fun logBadRequest(exception: CoroutineException) {
        // Exceptions that carry no failure are ignored.
        val failure = exception.failure ?: return
        // A status of 0 means no response came back.
        val statusCode = failure.statusCode
        if (statusCode != 0 && statusCode == 400) {
            val errorMessage = "Bad request to server in Annotation Data Bridge. $failure"
            logger.logError(null, "AnnotationDataBridge", errorMessage)
        }
    }

    internal suspend fun loadHighlights(solvirelDocumentId: Int) {
        loadAnnotations(solvirelDocumentId, AnnotationType.HIGHLIGHT, Mapper::toHighlight)
    }

    private suspend fun loadAnnotations(
        solvirelDocumentId: Int,
        annotationType: AnnotationType,
        annotationMapper: (Annotation) -> Highlight?
    ) {
        // Takes only the first emission; if the stream completes without one, an empty list is
        // used, so an event is still posted.
        val annotations = annotationApi
            .observeAnnotationsByType(solvirelDocumentId, annotationType)
            .awaitFirstOrNull()
            ?: emptyList()
        // The mapper may return null, so the posted list can hold null entries.
        EventBus.getDefault().post(AnnotationsChangedEvent(solvirelDocumentId, ArrayList(annotations.map(annotationMapper))))
    }
}
