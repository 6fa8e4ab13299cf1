/*
 * Data class wrapping a single AnnotationData, so equality and hashing follow that value.
 */
package unnamed

data class AnnotationDeletedEvent(
    val annotation: AnnotationData
)
