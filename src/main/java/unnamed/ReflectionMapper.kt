/*
 * Packs thirty single-argument conversions into one Function1 class. The conversions cover
 * reflection types, classes, names, descriptors and candidates. The companion object builds one
 * shared instance per kind. invoke switches on the stored kind and casts the argument to the type
 * that branch needs. Each instance must therefore receive the argument type its branch expects.
 */
package unnamed

import java.lang.reflect.ParameterizedType
import kotlinx.serialization.descriptors.PrimitiveKind

// Each instance applies the transformation selected by [kind].
class ReflectionMapper(
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Each branch casts p1 itself, so an argument of the wrong type throws ClassCastException
     * instead of yielding null.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Yields the owner only when it is itself a ParameterizedType; a null owner or a plain
        // Class owner gives null.
        0 -> (p1 as ParameterizedType).ownerType as? ParameterizedType
        1 -> (p1 as ParameterizedType).actualTypeArguments.wrapElements()
        // Java gives anonymous classes an empty simple name, so this branch is true for them.
        2 -> (p1 as Class<*>).simpleName.isEmpty()
        // A simple name that fails IdentifierName.isValid maps to null instead of an
        // IdentifierName.
        3 -> (p1 as Class<*>).simpleName?.takeIf { IdentifierName.isValid(it) }?.let(IdentifierName::of)
        // A value with a null name prints as "_" followed by ": " and the string form of its value
        // type.
        4 -> (p1 as NamedValueDescriptor).let { it.name ?: "_" } + ": " + (p1 as NamedValueDescriptor).valueType()
        5 -> AnnotationModelMapper.describeType((p1 as NamedValueDescriptor).valueType(), false)
        6 -> AnnotationModelMapper.describeType((p1 as NamedValueDescriptor).valueType(), false)
        7 -> BaseUtils.renderName(p1 as IdentifierName)
        8 -> p1 as String
        9 -> (p1 as BuiltInTypes).typeOf(PrimitiveKind.BOOLEAN)
        10 -> (p1 as BuiltInTypes).typeOf(PrimitiveKind.INT)
        11 -> (p1 as BuiltInTypes).baseType()
        12 -> ReflectClassUtils.forClass(p1 as Class<*>)
        // Boolean false selects ColorSpec.DEFAULT_VALUE. Any other input is cast to Int and
        // packed, so true fails the cast.
        13 -> if (p1 == false) ColorSpec(ColorSpec.DEFAULT_VALUE) else ColorSpec(ColorConversions.toPacked(p1 as Int))
        // A string of length 0 or 1 is returned unchanged; for example "I" stays "I", while longer
        // strings go through HashUtil.wrap.
        14 -> (p1 as String).let { if (it.length > 1) HashUtil.wrap(';', "L", it) else it }
        15 -> (p1 as Candidate).receiverParameter().type
        16 -> (p1 as Candidate).returnType
        17 -> (p1 as NullableDelegate) is MarkerType
        // A null classifier gives false. Otherwise the short name is compared before the full
        // path, and both must match JavaNames.referenceName.
        18 -> (p1 as NullableDelegate).typeConstructor().classifier()?.let { it.name == JavaNames.referenceName.segments.lastName() && DescriptorHelpers.pathOf(it) == JavaNames.referenceName } ?: false
        19 -> (p1 as Candidate).let { DescriptorHelpers.overriddenOf(it) }.wrapSingle()
        20 -> ((p1 as Candidate) as SimpleFunctionNode).let {
            BuiltInTypes.isBuiltIn(it) && DescriptorHelpers.findMatching(it, CapturedPredicate(8, it)) != null
        }
        21 -> (p1 as Candidate).let {
            // Non-built-ins and names outside ContentRegistry.methodNames give false. Otherwise a
            // parameter kind is chosen from the signature, and the branch returns only whether one
            // was found.
            if (BuiltInTypes.isBuiltIn(it) && it.name in ContentRegistry.methodNames) {
                DescriptorHelpers.findMatching(it, ReflectFunction.matchesMember)?.signature()?.let {
                    if (it in ContentRegistry.collectionSignatures) ParameterKind2.ONE_COLLECTION_PARAMETER
                    else if (MapHelpers.valueAt(ContentRegistry.defaultValues, it) as FallbackValue == FallbackValue.NULL) ParameterKind2.OBJECT_PARAMETER_GENERIC
                    else ParameterKind2.OBJECT_PARAMETER_NON_GENERIC
                }
            } else null
        } != null
        22 -> (p1 as ItemMessage).items.size
        23 -> p1 as SimpleFunctionNode
        24 -> p1 as Transformable
        25 -> p1 as Declaration
        26 -> (p1 as ContainingDeclaration) !is ReflectedClass
        27 -> SequenceAdapter(1, ((p1 as ContainingDeclaration) as Declaration).typeParameters)
        // True only for a TypeParameterNode classifier whose container is a ParameterOwner; a null
        // classifier gives false.
        28 -> (p1 as NullableDelegate).let { it.typeConstructor().classifier() }.let { it is TypeParameterNode && it.container() is ParameterOwner }
        else ->
        // 29
            (p1 as NullableDelegate).typeConstructor().classifier().let { it is ParameterOwner || it is TypeParameterNode }
    }

    /**
     * There is one instance per kind, from 0 to 29. Any kind outside 0–28, including 29, runs the
     * else branch. That branch is true for a ParameterOwner or TypeParameterNode classifier.
     */
    companion object {
        @JvmField val ownerOfParameterized = ReflectionMapper(0)
        @JvmField val typeArgumentsOf = ReflectionMapper(1)
        @JvmField val isAnonymousClass = ReflectionMapper(2)
        @JvmField val simpleNameOrNull = ReflectionMapper(3)
        @JvmField val describeNamedValue = ReflectionMapper(4)
        @JvmField val valueTypeOfValue = ReflectionMapper(5)
        @JvmField val classObjectTypeOf = ReflectionMapper(6)
        @JvmField val escapedName = ReflectionMapper(7)
        @JvmField val identity = ReflectionMapper(8)
        @JvmField val booleanTypeOf = ReflectionMapper(9)
        @JvmField val intTypeOf = ReflectionMapper(10)
        @JvmField val memberScopeType = ReflectionMapper(11)
        @JvmField val classOfArray = ReflectionMapper(12)
        @JvmField val colorOfValue = ReflectionMapper(13)
        @JvmField val descriptorName = ReflectionMapper(14)
        @JvmField val returnTypeOfReceiver = ReflectionMapper(15)
        @JvmField val returnTypeOfCandidate = ReflectionMapper(16)
        @JvmField val isMarkerType = ReflectionMapper(17)
        @JvmField val isJavaNamesClass = ReflectionMapper(18)
        @JvmField val unwrappedStub = ReflectionMapper(19)
        @JvmField val isFilteredFunction = ReflectionMapper(20)
        @JvmField val parameterKindOf = ReflectionMapper(21)
        @JvmField val itemCount = ReflectionMapper(22)
        @JvmField val asSimpleFunction = ReflectionMapper(23)
        @JvmField val asTransformable = ReflectionMapper(24)
        @JvmField val asDeclaration = ReflectionMapper(25)
        @JvmField val isNotReflectedClass = ReflectionMapper(26)
        @JvmField val typeParameterSequence = ReflectionMapper(27)
        @JvmField val isTypeVariableOwner = ReflectionMapper(28)
        @JvmField val isClassifierOwner = ReflectionMapper(29)
    }
}
