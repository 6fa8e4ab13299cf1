/*
 * Computes one value about a Java annotation on demand, choosing it by index. Index 0 gives the
 * annotation class's fully qualified name. Index 1 gives the annotation's resolved class type, or
 * an error type. Any other index gives a map from argument names to their resolved values.
 */
package unnamed

class LazyAnnotationValue(
    val holder: AnnotationOwner,
    val index: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (index) {
            0 -> {
                return ClassIdFactory.of(
                    KClassMapping.javaClass(KClassMapping.annotationClass(holder.annotation.element))
                ).asFqName()
            }
            1 -> {
                val foundAnnotation: ModuleIntrinsics? = holder.fqName()
                val annotationBinding = holder.annotation
                val c = holder.resolverContext

                // Without a qualified name no lookup can be attempted, so an error type that
                // carries the annotation's text is returned instead.
                if (foundAnnotation == null) {
                    return ErrorTypes.createErrorType(ApiErrorAnnotation.NOT_FOUND_FQNAME_FOR_JAVA_ANNOTATION, annotationBinding.toString())
                }
                val jClass = c.components as ResolverComponents
                val rootPackage = jClass.module
                val moduleClas = rootPackage.builtIns()
                val kotlinAnnoClsId = JavaToKotlinMapping.mapJavaToKotlin(foundAnnotation)
                // A built-in class is used first, but only when the Java name maps to a Kotlin
                // one.
                var annotationKotlinClass = if (kotlinAnnoClsId != null) {
                    moduleClas.getClassByFqName(kotlinAnnoClsId.asFqName())
                } else {
                    null
                }

                // Fall back to the Java class resolver, then to a lookup across dependencies
                if (annotationKotlinClass == null) {
                    val javaClass = JavaClassModel(
                        KClassMapping.javaClass(KClassMapping.annotationClass(annotationBinding.element))
                    )
                    // If the Java class resolver finds nothing, the class is looked up across the
                    // module's dependencies by package and short name.
                    annotationKotlinClass = jClass.classResolverHolder.resolver.resolveClass(javaClass)
                        ?: DependencyClassFinder.findClass(
                            rootPackage,
                            QualifiedClassId(foundAnnotation.parent(), foundAnnotation.unsafeName.shortName()),
                            jClass.deserializerHolder.components().notFoundClasses
                        )
                }
                return annotationKotlinClass.defaultType()
            }
        }
        // Arguments without a name are keyed by the default member name. Arguments whose value
        // resolves to null are left out of the map.
        return PairCollections.toMap(holder.annotation.arguments().mapNotNull { arg ->
            val argName = arg.name ?: AnnotationNames.defaultMemberName
            val argValue = holder.resolveArgument(arg)

            argValue?.let { argName to it }
        })
    }
}
