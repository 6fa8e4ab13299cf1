package unnamed

/**
 * Library twin, moved word for word out of the union class MultiFacade
 * (kotlin-reflect JavaFlexibleTypeDeserializer). It stays out of the build.
 */
class JavaFlexibleTypeDeserializer(@JvmField val kind: Int) :
    RequestFactory2 {
    override fun create(
        message: ItemMessage,
        flexibleId: String,
        lowerBound: AnnotationValue,
        upperBound: AnnotationValue
    ): KotlinType2 =
        if (flexibleId == "kotlin.jvm.PlatformType") {
            // Without the flexible flag, the bounds are combined by unionTypes instead.
            if (message.hasFlag(FlagSet.flexible))
                FlexibleTypeImpl(lowerBound, upperBound)
            else
                ComponentGallery.unionTypes(
                    lowerBound,
                    upperBound
                )
        } else {
            ErrorTypes.createErrorType(
                TypeErrorKind.ERROR_FLEXIBLE_TYPE,
                flexibleId,
                "$lowerBound",
                "$upperBound"
            )
        }
}
