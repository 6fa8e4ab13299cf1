/*
 * Annotation-select event carrying the chosen annotation, printed as OnSelectAnnotation.
 */
package unnamed

data class OnSelectAnnotationEvent(val annotation: AnnotationModel) : AnnotationSelectEvent
{
    override fun toString(): String {
        return "OnSelectAnnotation(annotation=$annotation)"
    }
}
