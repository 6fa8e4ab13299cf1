/*
 * Models a Java reflection WildcardType as a JavaTypeModel and derives a model of its single
 * bound. resolveBound prefers the lower bound and falls back to an upper bound that is not Object.
 * It maps the chosen bound to a primitive, array, wildcard or classifier model, and returns null
 * when no usable bound exists.
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

class WildcardTypeImpl2(val wildcardType: WildcardType) : JavaTypeModel() {
    /**
     * getAnnotations returns this same collection every time.
     */
    val emptyAnnotations = EmptyCollection.instance

    override fun getReflectType(): Type {
        return this.wildcardType
    }

    fun resolveBound(): JavaTypeModel? {
        val wildcardType = this.wildcardType
        val upperBounds = wildcardType.upperBounds
        val lowerBounds = wildcardType.lowerBounds

        // More than one bound on either side goes to the error report; for `? super String`, the
        // lower bound String yields a ClassifierTypeModel.
        if (upperBounds.size <= 1 && lowerBounds.size <= 1) {
            if (lowerBounds.size == 1) {
                val type = ArrayUtils.onlyElement(lowerBounds) as Type
                val isClass = type is Class<*>
                if (isClass) {
                    val cls = type as Class<*>
                    if (cls.isPrimitive) {
                        return PrimitiveTypeModel(cls)
                    }
                }
                // Generic array types and array classes such as String[] become ArrayTypeModel;
                // everything else becomes a wildcard or classifier model.
                if (type !is GenericArrayType && (!isClass || !(type as Class<*>).isArray)) {
                    if (type is WildcardType) {
                        return WildcardTypeImpl2(type)
                    }
                    return ClassifierTypeModel(type)
                }
                return ArrayTypeModel(type)
            }
            if (upperBounds.size == 1) {
                val type = ArrayUtils.onlyElement(upperBounds) as Type
                // An upper bound of Object, as in a bare `?` or `? extends Object`, gives null.
                if (type != Any::class.java) {
                    val isClass = type is Class<*>
                    if (isClass) {
                        val cls = type as Class<*>
                        if (cls.isPrimitive) {
                            return PrimitiveTypeModel(cls)
                        }
                    }
                    if (type !is GenericArrayType && (!isClass || !(type as Class<*>).isArray)) {
                        if (type is WildcardType) {
                            return WildcardTypeImpl2(type)
                        }
                        return ClassifierTypeModel(type)
                    }
                    return ArrayTypeModel(type)
                }
            }
            return null
        }
        TypeErrors.unsupported(wildcardType, "Wildcard types with many bounds are not yet supported: ")
        return null
    }

    override fun getAnnotations(): Collection<*> {
        return this.emptyAnnotations
    }
}
