package unnamed

/**
 * Posted on the EventBus when an annotation is tapped in the reader's annotation list
 * (ClickHandler2 kind 3): the document, and the annotation tapped.
 */
data class AnnotationClickEvent(@JvmField val docId: Int, @JvmField val annotation: AnnotationData)
