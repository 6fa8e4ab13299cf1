/*
 * Holds the parts of a method signature (return, receiver, value and type parameters) together
 * with errors collected while building it.
 */
package unnamed

internal data class MethodSignatureData(
    val returnType: KotlinType2,
    val receiverType: KotlinType2? = null,
    val valueParameters: List<ValueParameterSignature<KotlinType2>>,
    val typeParameters: ArrayList<KotlinTypeParameterSignature<KotlinType2>>,
    val hasStableParameterNames: Boolean = false,
    val errors: List<KotlinSignatureBuildingError>
)
