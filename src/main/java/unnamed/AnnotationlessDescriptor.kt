/*
 * Wraps a NamePath as an Annotatable with no annotations, so lookups find nothing and equality
 * follows the descriptor alone.
 */
package unnamed

class AnnotationlessDescriptor(val descriptor: NamePath) : BaseElement(), Annotatable {

    override fun findAnnotation(name: NamePath): ClassId2? = null

    override fun getAnnotations(): Collection<Any> = emptyList()

    override fun equals(other: Any?): Boolean {
        return other is AnnotationlessDescriptor && other.descriptor == descriptor
    }

    override fun hashCode(): Int = descriptor.hashCode()

    override fun toString(): String = javaClass.name + ": " + descriptor
}
