package unnamed

import com.solvirel.dataia.room.model.Annotation

/**
 * Pairs a deleted annotation with the associated annotations deleted alongside it, as the deleting
 * case removed them from the annotation store (CaseToDeleteBookmark stores the bookmark it deleted,
 * which the restore case puts back).
 */
internal data class DeletedAnnotations(
  val deletedAnnotation: Annotation,
  val deletedAssociatedAnnotations: List<Annotation>
)
