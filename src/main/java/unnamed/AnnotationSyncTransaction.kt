/*
 * Reconciles the stored annotations with the list fetched from the server, matching them by
 * server_id. run deletes local annotations that the server no longer lists, saves server
 * annotations missing locally, and rewrites changed note text. Each write sets syncStatus.changed,
 * and the three counts and that flag then go to metrics.
 */
package unnamed

import com.solvirel.app.features.DevSettings
import com.solvirel.dataia.room.model.Annotation
import com.solvirel.dataia.room.model.AnnotationType

/**
 * The passes look up existingAnnotations by server_id, so each key must equal its value's
 * server_id for them to agree.
 */
internal class AnnotationSyncTransaction(private val existingAnnotations: LinkedHashMap<Int, Annotation>,
                                         private val incomingAnnotations: List<Annotation>,
                                         private val metrics: MetricsRecorder,
                                         private val syncStatus: FlagHolder3,
                                         private val repository: RoomDocumentStore,
                                         private val userId: Int) {

    fun run() {
        val logger = repository.logger

        var deletedCount = 0

        // For example, local ids {1, 2} and incoming ids {2, 3} delete 1, save 3 and compare 2.
        // Each check scans the whole incoming list.
        val annotationsToDelete = existingAnnotations.filter { (_, localAnnotation) -> incomingAnnotations.none { it.server_id == localAnnotation.server_id } }

        for ((_, annotation) in annotationsToDelete) {
            repository.dao.delete(annotation)
            syncStatus.changed = true
            if (DevSettings.Features.logRoomQueries.isOn()) {
                logger.verbose("RoomDatabase", "deleted annotation with id= ${annotation.server_id}")
            }
            ++deletedCount
        }

        var savedCount = 0

        val annotationsToSave = incomingAnnotations.filter { !existingAnnotations.containsKey(it.server_id) }

        for (annotation in annotationsToSave) {
            // Each saved annotation gets this userId attached. An incoming server_id listed twice
            // is saved twice and counted twice.
            val linkedAnnotation = annotation.copy(
                    userId = userId)
            repository.saveAnnotation(linkedAnnotation)
            syncStatus.changed = true
            ++savedCount
            if (DevSettings.Features.logRoomQueries.isOn()) {
                logger.verbose("RoomDatabase", "restored annotation from server with id=${linkedAnnotation.server_id}")
            }
        }

        var updateCount = 0

        val annotationsToCheck = incomingAnnotations.filter { existingAnnotations.containsKey(it.server_id) }

        for (annotation in annotationsToCheck) {
            val oldAnnotation = existingAnnotations[annotation.server_id]
            // Only NOTE and PDF_NOTE annotations are updated, and only their note. Other changes
            // to matched annotations are ignored.
            if (oldAnnotation != null && (annotation.type == AnnotationType.NOTE || annotation.type == AnnotationType.PDF_NOTE)) {
                if (annotation.note != oldAnnotation.note) {
                    // Copying from the local row keeps its stored fields, such as userId, and
                    // takes only the note from the server.
                    val linkedAnnotation = oldAnnotation.copy(
                            note = annotation.note)
                    repository.saveAnnotation(linkedAnnotation)
                    updateCount++
                    syncStatus.changed = true
                    if (DevSettings.Features.logRoomQueries.isOn()) {
                        logger.verbose("RoomDatabase", "updating note for ${oldAnnotation.server_id}")
                    }
                }
            }
        }

        metrics.record(deletedCount, "annotations.deleted_count")
        metrics.record(savedCount, "annotations.saved_count")
        metrics.record(updateCount, "annotations.updated_count")
        // changed is only ever set to true here, so a flag that was already true is reported even
        // when all counts are zero.
        metrics.setDataChanged(syncStatus.changed)
        if (DevSettings.Features.logRoomQueries.isOn()) {
            logger.verbose("RoomDatabase", "Annotation sync transaction successful. $savedCount created, " +
                    "$updateCount updated, " +
                    "$deletedCount deleted")
        }
    }

}
