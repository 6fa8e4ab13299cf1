package unnamed

/**
 * The label of an annotation's type as the notebook's analytics send it (NOTEBOOK_ANNOTATION_SHARE_TAPPED's
 * "type"): the type's API name (AnnotationType.toStringForApi), such as "highlight", "note" or "bookmark".
 */
object AnnotationTypeFormatter {
    @JvmStatic
    fun getAnnotationTypeLabel(annotation: AnnotationData): String = annotation.type.toStringForApi()
}
