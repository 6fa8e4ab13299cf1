/*
 * Decides whether a Kotlin type needs inline or value class handling by checking the descriptor of
 * its type constructor, and follows type parameters through their upper bounds until a class
 * decides the answer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed


/**
 * Library twin, moved word for word out of the union class Closeables
 * (kotlin-reflect inlineClassesUtils). It stays out of the build.
 */
abstract class InlineClassesUtils {
    companion object {
        @JvmStatic
        fun isDeclaredFunctionType(
            type: KotlinType,
        ): Boolean {
            val descriptor = type.typeConstructor().declarationDescriptor()
            if (descriptor != null) {
                // An inline value class counts unless its fully qualified name equals
                // TypeNames.resultName.
                if (DescriptorPredicates.isValueClass(descriptor) && DescriptorPredicates.isInlineClass(descriptor) &&
                    DescriptorNames.fqNameOf(descriptor as ClassDescriptor2) != TypeNames.resultName
                ) {
                    return true
                }
                val classDescriptor = type.typeConstructor().declarationDescriptor()
                // A class with a multi-field value representation counts only when the type itself
                // is not nullable.
                if (classDescriptor != null && classDescriptor is ClassDescriptor2 &&
                    classDescriptor.valueRepresentation() is MultiFieldValueRepresentation &&
                    !TypeChecks.isNullable(type)
                ) {
                    return true
                }
            }
            val parameter = type.typeConstructor().declarationDescriptor() as? TypeParameterDescriptor
            // A type parameter is judged by its upper bound, so a parameter bounded by such a
            // class gives true; anything else gives false.
            return parameter != null && isDeclaredFunctionType(DocumentMapper.upperBound(parameter))
        }
    }
}
