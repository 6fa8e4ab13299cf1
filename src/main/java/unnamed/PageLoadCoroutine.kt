/*
 * Saves the non-null annotations locally, then loads highlights once for each distinct document
 * id; if saving fails, it returns false and loads nothing.
 */
package unnamed

suspend fun AnnotationDataBridge.loadPageHighlights(annotations: Array<AnnotationData?>): Boolean {
    val success = this.annotationStore.saveToLocalStorage(annotations.filterNotNull().map { AnnotationMapper.toAnnotation(it) })
    if (!success) {
        return false
    }

    annotations.mapNotNull { it?.documentId }.distinct().forEach { pageIndex ->
        loadHighlights(pageIndex)
    }

    return true
}
