@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed


/**
 * Library twin, moved word for word out of the union class AnnotationMapper
 * (kotlin-reflect FlexibleTypesKt lowerIfFlexible / upperIfFlexible). It stays out of the build.
 */
abstract class FlexibleTypes {
    companion object {
        @JvmStatic
        fun getLookaheadStart(type: ResolvedType): AnnotationValue? {
            val unwrapped = type.delegate
            if (unwrapped is RangeBase) {
                return unwrapped.primary
            } else if (unwrapped is AnnotationValue) {
                return unwrapped
            } else {
                ErrorReporter.fail()
                return null
            }
        }

        @JvmStatic
        fun getLookaheadEnd(type: ResolvedType): AnnotationValue? {
            val unwrapped = type.delegate
            // This mirrors getLookaheadStart: a RangeBase yields secondary, and a bare
            // AnnotationValue is both start and end.
            if (unwrapped is RangeBase) {
                return unwrapped.secondary
            } else if (unwrapped is AnnotationValue) {
                return unwrapped
            } else {
                ErrorReporter.fail()
                return null
            }
        }
    }
}
