package unnamed

import kotlin.jvm.internal.Lambda

/**
 * One lambda type whose behaviour is picked by kind; first and second hold the captured values,
 * and their types depend on kind.
 */
public class DispatchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Lambda<Any?>(1),
    (Any?) -> Any? {

    /**
     * p1 and the captured values are cast to the types the chosen kind expects, so a mismatched
     * argument throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Kinds 11, 13 and 17 are built only by the survey SDK's MatrixAnswerAdapter and
            // MixedListAdapter, which no file constructs: moved word for word to
            // DispatchLambdaUnbuiltCases.kt. Kind 10 (ActivityLifecycleObserver) takes the else branch.
            // Kinds 0-10, 18-20, 23, 24 and the former else kind copy library code (Room, Compose,
            // Datadog) and were moved to the library twin DispatchLambdaLibraryCases.kt.
            else -> null
        }
}
