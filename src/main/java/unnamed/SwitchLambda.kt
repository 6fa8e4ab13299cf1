package unnamed

import kotlin.jvm.internal.Lambda





/**
 * Picks one body by id and casts target and arg to the types that branch needs, so passing objects
 * that don't match the id throws ClassCastException when invoked.
 */
class SwitchLambda(val id: Int, val target: Any?, val arg: Any?) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? =
        when (id) {
            // Id 16 (Compose's focused-node pinning: reads the pinnable container composition local
            // for FocusAwareFragment and FunctionAdapter, copies of Compose focus internals) moved
            // word for word to SwitchLambdaLibraryTwin.


            // The ids no file builds are kept in SwitchLambdaUnbuiltCases, with id 23,
            // built only by the survey SDK's MixedListAdapter, which no file constructs;
            // any other id reports unreachable code.
            else -> ErrorReporter.unreachable()
        }
}
