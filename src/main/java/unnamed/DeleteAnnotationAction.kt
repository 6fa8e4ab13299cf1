/*
 * Event carrying one AnnotationModel to delete, printed as DeleteAnnotation(annotation=...).
 */
package unnamed

data class DeleteAnnotationAction(val annotation: AnnotationModel) : AnnotationSelectEvent {
    override fun toString(): String = "DeleteAnnotation(annotation=$annotation)"
}
