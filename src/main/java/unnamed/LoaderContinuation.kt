/*
 * Suspend-lambda body that takes one value, converts it according to resultType and publishes the
 * result into one of the view model's flows. create copies viewModel and resultType into a fresh
 * instance that carries the value, and invoke runs that instance's invokeSuspend directly. The
 * body has no suspension point and returns Unit.
 */
package unnamed

import android.content.res.Resources
import kotlin.coroutines.Continuation

class LoaderContinuation(
    val viewModel: CoreViewModel,
    completion: Continuation<Any?>?,
    val resultType: Int
) : ieg(2, completion), Function2<Any?, Any?, Any?> {
    var argument: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = LoaderContinuation(viewModel, completion as Continuation<Any?>, resultType)
        continuation.argument = value
        return continuation
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val instance = create(p1, p2 as Continuation<*>)
        return (instance as LoaderContinuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(value: Any): Any? {
        val input = argument
        ResultFailures.throwOnFailure(value)
        // resultType 0 to 2 publish to loadingFlow, stateFlow and contentFlow in that order; any
        // other number builds an item from resources for errorFlow. The input must match the
        // branch's type, or the cast throws.
        when (resultType) {
            0 -> {
                val value = input as CrosslinkBase
                val convertedValue = AnnotationQueryHelper.convert(value)
                viewModel.loadingFlow.publish(convertedValue)
            }
            1 -> {
                val input = input as FlagHolder
                val convertedValue = Density2.convertState(input)
                viewModel.stateFlow.publish(convertedValue)
            }
            2 -> {
                val input = input as ContentFlagHolder
                val convertedValue = Density2.convertContent(input)
                viewModel.contentFlow.publish(convertedValue)
            }
            else -> {
                val scope = input as BaseScope
                // Without an application the call throws before anything reaches errorFlow.
                val context = viewModel.application ?: throw UninitializedPropertyAccessException("app")
                val resources: Resources = context.resources
                val mappedItem = ItemFactory.build(scope, resources)
                viewModel.errorFlow.publish(mappedItem)
            }
        }
        return Unit
    }
}
