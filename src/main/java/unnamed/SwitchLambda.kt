package unnamed

import kotlin.jvm.internal.Lambda





/**
 * Picks one body by id and casts target and arg to the types that branch needs, so passing objects
 * that don't match the id throws ClassCastException when invoked.
 */
class SwitchLambda(val id: Int, val target: Any?, val arg: Any?) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? =
        when (id) {
            16 -> {
                (target as ValueRef).value = LocalValues.read(arg as LocalConsumer, LocalEntry.instance)
                Unit
            }

            23 -> {
                ((target as MixedListAdapter).playerControlView as ItemAction?)?.also { it.invoke(arg as MicroSurveyPointTextAdapterItem) }
                Unit
            }

            // The ids no file builds are kept in SwitchLambdaUnbuiltCases (decision 35); any other id
            // reports unreachable code.
            else -> ErrorReporter.unreachable()
        }
}
