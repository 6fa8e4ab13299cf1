package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Single-argument function whose behaviour is picked by caseId; the three captures mean different
 * things in each case and are cast on every call.
 */
class DispatchLambda2 private constructor(
    val caseId: Int,
    val capture0: Any?,
    val capture1: Any?,
    val capture2: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Argument order differs from the stored order: o becomes capture0, o2 becomes capture1 and o1
     * becomes capture2.
     */
    constructor(o: Any?, o1: Any?, o2: Any?, caseId: Int) : this(caseId, o, o2, o1)

    override fun invoke(o: Any?): Any? {
        return when (caseId) {
            // Replaces any existing entry under capture0 with a fresh span_id/trace_id map.
            6 ->
                {
                    (o as MutableMap<Any?, Any?>)[capture0] = mapOf(
                        *arrayOf(Pair("span_id", capture2), Pair("trace_id", capture1))
                    )

                    Unit


                }
            // Cases 0-5, 7 and the former else case copy library code (Compose, ConstraintLayout,
            // Datadog tracing) and were moved to the library twin DispatchLambda2LibraryCases.kt.
            else -> null

        }
    }

}
