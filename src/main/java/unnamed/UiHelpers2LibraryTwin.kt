// LIBRARY TWIN, kept out of the build: two members moved word for word out of the union class
// unnamed/UiHelpers2.kt. getMinOrMax is coil-svg's SvgDecoder dimension-to-pixels step (an undefined dimension gives
// Float.MIN_VALUE for FILL, Float.MAX_VALUE for FIT); its one caller is the kept-out CaseDispatchFunction0LibraryCases
// (kind 20, Coil's SVG decoder). parseMatcher is the FullStory SDK's network-rule glob parse; its one caller is
// RequestMatcherFilter (the SDK's request filter, which no file constructs). No app code calls either.

package unnamed

import java.util.regex.Pattern

object UiHelpers2LibraryTwin {
        /**
         * A FixedBoundLayout returns its own bound. Otherwise ordinal 1 gives Float.MAX_VALUE, and
         * ordinal 0 gives Float.MIN_VALUE, the smallest positive float (about 1.4e-45), not a
         * negative value.
         */
        @JvmStatic
        public fun getMinOrMax(layout: ModifierLayout, kind: BoundKind): Float {
            if (layout is FixedBoundLayout) {
                return layout.bound
            }
            val ordinal = kind.ordinal
            if (ordinal != 0) {
                if (ordinal == 1) {
                    return java.lang.Float.MAX_VALUE
                }
                ErrorReporter.noWhenBranchMatched()
                return 0.0f
            }
            return java.lang.Float.MIN_VALUE
        }

        /**
         * "*" alone gives null. Text without "*" or "?" gives a literal matcher (kind 0). Anything
         * else becomes a glob Pattern (kind 1), including "**".
         */
        @JvmStatic
        public fun parseMatcher(value: String): AnnotationValue? {
            if (value == "*") {
                return null
            }
            if (value.indexOf('*') == -1 && value.indexOf('?') == -1) {
                return AnnotationValue(0, value)
            }
            val pattern: Pattern = AnnotationQueryHelper.globToPattern(value)
            return AnnotationValue(1, pattern)
        }
}
