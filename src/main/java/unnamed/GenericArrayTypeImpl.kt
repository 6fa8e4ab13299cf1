/*
 * Implements a reflective generic array type around a component type. Equality and hashing depend
 * only on that component, so it equals any GenericArrayType with an equal component.
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

private class GenericArrayTypeImpl(private val componentType: Type) : GenericArrayType, Type {
    override fun equals(other: Any?): Boolean {
        if (other is GenericArrayType) {
            val genericComponentType = other.genericComponentType
            if (componentType == genericComponentType) {
                return true
            }
        }
        return false
    }

    override fun getGenericComponentType(): Type {
        return componentType
    }

    override fun getTypeName(): String {
        // For example, a component named java.util.List<java.lang.String> gives
        // java.util.List<java.lang.String>[].
        return componentType.typeName + "[]"
    }

    override fun hashCode(): Int {
        return componentType.hashCode()
    }

    override fun toString(): String {
        return getTypeName()
    }
}
