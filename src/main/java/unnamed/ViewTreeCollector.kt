/*
 * A suspending sequence body that yields the given view first. Only when that view is a ViewGroup
 * does it then hand off to the views a ViewTreeIterator walks from it. label records which
 * suspension point a resume returns to, and scope holds the yield scope across the first
 * suspension only.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Coroutine body that yields [view] and then, for a [ViewGroup], every view below it. */
class ViewTreeCollector(
    @JvmField internal val view: View,
    completion: CoroutineContinuation?
) : RestrictedCoroutineLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    /**
     * The receiver passed to create. It is read back after the first resume and cleared before the
     * hand-off.
     */
    @JvmField
    var scope: Any? = null

    /**
     * The receiver is stored on the new instance, because invokeSuspend gets no scope argument.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        val collector = ViewTreeCollector(view, completion)
        collector.scope = value
        return collector
    }

    /**
     * As with other coroutine lambdas, a fresh instance runs the body, starting at label 0.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as YieldScope, completion as CoroutineContinuation) as ViewTreeCollector)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultFailures.throwOnFailure(result)
                val yieldScope = scope as YieldScope
                val root = view
                scope = yieldScope
                // Set before yielding, so the consumer's next request resumes in the branch that
                // handles descendants.
                label = 1
                yieldScope.yieldValue(this, root)
                // Returned every time, because yieldValue always pauses the sequence until the
                // next element is requested.
                return suspended
            }
            1 -> {
                val yieldScope = scope as YieldScope
                ResultFailures.throwOnFailure(result)
                val root = view
                // A plain View has no children, so the sequence ends after the root.
                if (root is ViewGroup) {
                    // scope is cleared before the hand-off because later steps no longer need it.
                    scope = null
                    label = 2
                    val outcome = yieldScope.yieldEach(IteratorSequence(ViewTreeIterator(root)), this)
                    // If yieldEach finishes without suspending, the body completes here without
                    // passing through label 2.
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // The resume after yieldEach has drained the descendants. Only a failure needs
            // handling here.
            2 -> {
                ResultFailures.throwOnFailure(result)
                return Unit
            }
            else -> {
                ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }
}
