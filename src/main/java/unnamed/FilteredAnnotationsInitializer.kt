package unnamed

/**
 * The notebook's filtered annotations, computed lazily by LibraryAnnotationsViewModel.updateModules
 * (kind 13, the only one the tree builds): the annotations, in their order, whose type one of the
 * active filters names (AnnotationFilter: ALL names every type).
 */
class FilteredAnnotationsInitializer(
    private val kind: Int,
    private val annotations: List<AnnotationData>,
    private val filters: List<AnnotationFilter>,
) : () -> List<AnnotationData> {

    override fun invoke(): List<AnnotationData> =
        annotations.filter { annotation -> filters.any { filter -> annotation.type in filter.types } }
}
