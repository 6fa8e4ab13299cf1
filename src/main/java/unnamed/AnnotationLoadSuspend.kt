/*
 * Two suspending loaders. One turns a pending annotation id into a query flow over the Annotations
 * table and awaits a single result from it. The other fetches plan types for an id and wraps the
 * parsed list with that id.
 */
package unnamed

import com.solvirel.dataia.room.model.Annotation

class AnnotationLoadSuspend {
    suspend fun loadAnnotation(loader: AnnotationLoader, pendingValue: Long?): Annotation? {
        // A null pending id returns null at once, without touching the store or the database.
        val id = pendingValue ?: return null
        // loader.documentStore must be a RoomDocumentStore, or this cast throws
        // ClassCastException.
        val roomDocumentStore = loader.documentStore as RoomDocumentStore
        val dao = roomDocumentStore.dao
        val db = dao.database
        val isolationLevel = false
        val tableNames = arrayOf("Annotations")
        val callable = DatabaseQueryFunction(id, dao)
        return AnnotationQueryHelper.awaitFirstOrNull(
            SupportFunctions.createQueryFlow(db, isolationLevel, tableNames, callable)
        )
    }

    suspend fun loadPlanTypes(binding: PlanListBinding, id: Int): PlanTypeResult {
        val apiClient = binding.client as ApiClient

        val list = ArrayUtils.toList(apiClient.fetchPlanTypes(id))
        val plans = PlanListBinding.parsePlanTypes(binding, list)

        return PlanTypeResult(id, plans)
    }
}
