/*
 * Runs one of three annotation operations, chosen by _id. Branches 0 and 1 send the annotation
 * through AnnotationSyncCoroutine on the sync service's dispatcher and copy fields back from the
 * input. Any other value saves the annotation through the Room store and reads the stored row
 * back, throwing DocumentLoadException if that read finds nothing.
 */
package unnamed

import com.solvirel.dataia.room.model.Annotation

internal class SaveAnnotationCoroutine(
    private val syncGateway: SyncGateway,
    private val annotation: Annotation,
    private val _id: Int
) {
    /**
     * This two-argument form always selects branch 1.
     */
    constructor(annotation: Annotation, syncGateway: SyncGateway) : this(syncGateway, annotation, 1)

    suspend operator fun invoke(): Annotation {
        return when (_id) {
            0 -> {
                val service = syncGateway.service
                val resultAnnotation = CoroutineLauncher.withContext(
                    service.dispatcher as DispatcherContext,
                    AnnotationSyncCoroutine(annotation, service, null, 0)
                ) as Annotation
                // The result keeps the input's local _id and deleted flag, whatever the sync
                // returned.
                resultAnnotation.copy(
                    _id = annotation._id
                ).copy(
                    deleted = annotation.deleted
                )
            }

            1 -> {
                val server_id = annotation.server_id
                // With a server_id of 0, the input is returned unchanged and no sync runs.
                if (server_id == 0) {
                    return annotation
                }
                val service = syncGateway.service
                val resultAnnotation = CoroutineLauncher.withContext(
                    service.dispatcher as DispatcherContext,
                    AnnotationSyncCoroutine(annotation, service, null, 2)
                ) as Annotation

                resultAnnotation.copy(
                    _id = annotation._id
                )
            }

            else -> {
                val insertedAnnotationFlow =
                    (syncGateway.annotationStore as RoomDocumentStore).saveAnnotation(annotation)
                // An empty read after the save is reported as a DATABASE error that does not
                // require logout.
                AnnotationQueryHelper.firstOrNull(insertedAnnotationFlow) ?: throw DocumentLoadException(
                    message = "No Annotation found after recent save into database.",
                    errorDetails = ErrorDetails(
                        isLogoutRequired = false,
                        errorCode = ErrorCode.DATABASE
                    ),
                    cause = null
                )
            }
        }
    }
}
