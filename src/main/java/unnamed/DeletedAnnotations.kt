package unnamed

/**
 * Pairs a deleted annotation with the associated annotations deleted alongside it.
 */
internal data class DeletedAnnotations(
  val deletedAnnotation: AnnotationItem,
  val deletedAssociatedAnnotations: List<AnnotationItem>
)
