/*
 * Wraps a Java reflection TypeVariable as an annotatable element. Equality and hash code follow
 * the wrapped variable, so two wrappers of the same variable are equal.
 */
package unnamed

import java.lang.reflect.AnnotatedElement
import java.lang.reflect.TypeVariable

class ReflectTypeVariable(
    val typeVariable: TypeVariable<*>
) : ReflectElement(), Annotatable, TypeVariableElement {

    /**
     * Reads declared annotations only, and gives null when the variable is not an
     * AnnotatedElement.
     */
    override fun findAnnotation(fqName: NamePath): ReflectedAnnotation? =
        (typeVariable as? AnnotatedElement)?.declaredAnnotations?.let {
            ModifierUtils.findAnnotation(it, fqName)
        }

    override fun equals(other: Any?) =
        other is ReflectTypeVariable && typeVariable == other.typeVariable

    /**
     * Falls back to Empties.LIST when the variable is not an AnnotatedElement.
     */
    override fun getAnnotations() =
        (typeVariable as? AnnotatedElement)?.declaredAnnotations?.let {
            ModifierUtils.annotationsOf(it)
        } ?: Empties.LIST

    override fun hashCode() = typeVariable.hashCode()

    override fun toString() = ReflectTypeVariable::class.java.name + ": " + typeVariable
}
