/*
 * Looks up one annotation by id by awaiting the first result of a query flow over the Annotations
 * table. It then either passes the annotation to a coroutine on the service's IO dispatcher or
 * deletes it from the store. If no row is found, neither branch does anything more.
 */
package unnamed

import com.solvirel.dataia.room.model.Annotation
import kotlinx.coroutines.withContext

// Body of two annotation coroutines on [AnnotationRepository]; [variant] selects which one runs:
// 0 hands the annotation with [id] to the repository's service, 1 deletes it from the store.
class AnnotationDeleteSuspendLambda(
    val id: Long?,
    val repository: AnnotationRepository,
    val variant: Int,
) {

    suspend fun invokeSuspend(): Any? {
        return if (variant == 0) {
            // A null id returns false without querying, and this branch yields false even when an
            // annotation was passed on.
            if (this.id == null) return false
            val store = repository.store as RoomDocumentStore
            val dao = store.dao
            val flow = QueryFlows.createFlow(dao.database, false, arrayOf("Annotations"), AnnotationByIdQuery(this.id, dao))
            val annotation = flow.awaitFirst<Annotation>()
            if (annotation != null) {
                val service = repository.service
                withContext(service.dispatcher as IoDispatcher) {
                    AnnotationSyncCoroutine(annotation, service).run()
                }
            }
            false
        } else {
            val id0 = id
            // Zero and negative ids are rejected along with null, whereas variant 0 stops only on
            // null.
            if (id0 == null || id0 <= 0) {
                throw IllegalArgumentException("Invalid ID $id0 passed to persistence delete for annotation")
            }
            val store = repository.store as RoomDocumentStore
            val dao = store.dao
            val flow = QueryFlows.createFlow(dao.database, false, arrayOf("Annotations"), AnnotationByIdQuery(id0, dao))
            val annotation = flow.awaitFirst<Annotation>()
            if (annotation != null) {
                store.deleteAnnotation(annotation)
            }
            Unit
        }
    }
}
