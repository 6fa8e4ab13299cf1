package unnamed

import com.solvirel.dataia.room.model.Annotation

/**
 * Keeps the reader's annotations in the local store before they are synced: saveToLocalStorage
 * writes each one (a new row, or over the row with its local id).
 */
class AnnotationSyncHelper(
    private val annotationDao: AnnotationDao,
    private val logger: Logger,
) {

    /** False when any annotation could not be written; the ones before it stay written. */
    suspend fun saveToLocalStorage(annotations: List<Annotation>): Boolean {
        return try {
            for (annotation in annotations) {
                val localId = annotation._id
                if (localId != null && localId != -1L && annotationDao.getAnnotation(localId) != null) {
                    annotationDao.updateAnnotation(annotation)
                } else {
                    annotationDao.insertAnnotation(annotation)
                }
            }
            true
        } catch (e: Exception) {
            logger.logError(e, "AnnotationSyncHelper", "Failed to save annotations locally")
            false
        }
    }
}
