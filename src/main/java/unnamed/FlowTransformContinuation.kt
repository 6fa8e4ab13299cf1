/*
 * Runs one of two suspendable steps as a coroutine state machine, chosen by kind. Kind 0 calls
 * owner.transform with scope and the stored value; kind 1 collects owner.source into a
 * SelectionEmitter2 built from the wrapped result, the CoroutineScope held in value, owner and
 * scope. label marks whether the single suspension point has been passed.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class FlowTransformContinuation : ieg, Function2<Any?, Any?, Any?> {
    var label: Int = 0
    /**
     * Set by the constructor used: 0 for the four-argument one, 1 for the three-argument one.
     */
    val kind: Int
    val owner: TransformHolder
    val scope: Emitter
    var value: Any? = null

    constructor(owner: TransformHolder, scope: Emitter, value: Any?, completion: Continuation<Any?>?) : super(2, completion) {
        this.kind = 0
        this.owner = owner
        this.scope = scope
        this.value = value
    }

    /**
     * value stays null here until create assigns the invocation argument.
     */
    constructor(owner: TransformHolder, scope: Emitter, completion: Continuation<Any?>?) : super(2, completion) {
        this.kind = 1
        this.owner = owner
        this.scope = scope
    }

    /**
     * Kind 0 keeps the value it was built with; kind 1 takes the invocation argument as its value,
     * later read as a CoroutineScope.
     */
    override fun create(input: Any?, completion: Continuation<Any?>): Continuation<*> = when (kind) {
        0 -> FlowTransformContinuation(owner, scope, value, completion as Continuation<Any?>?)
        else -> FlowTransformContinuation(owner, scope, completion as Continuation<Any?>?).also { it.value = input }
    }

    /**
     * Each call starts a new instance at label 0, then runs it with Unit as the result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as Continuation<Any?>) as FlowTransformContinuation)
        .invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        // Holds the suspension marker, not a scope; a callee returning it means this coroutine
        // suspends and resumes later at label 1.
        val coroutineScope = COROUTINE_SUSPENDED

        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        ResultFailures.throwOnFailure(result)
                        val transformFunc = owner.transform
                        // Set before the call so a resumption after suspending enters branch 1.
                        label = 1
                        if (transformFunc.invoke(scope, value, this) == coroutineScope)
                            return coroutineScope
                    }
                    1 -> {
                        ResultFailures.throwOnFailure(result)
                    }
                    else -> {
                        // Any label other than 0 or 1 is reported and yields null.
                        ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                return Unit
            }
            else -> {
                when (label) {
                    0 -> {
                        val context = value as CoroutineScope
                        val produce = StringFormatter.wrap(result)
                        val flow = owner.source
                        val collector = SelectionEmitter2(produce, context, owner, scope)

                        // Cleared once read, since the collector now holds the scope.
                        value = null
                        label = 1
                        if (flow.collect(collector, this) == coroutineScope)
                            return coroutineScope
                    }
                    1 -> {
                        ResultFailures.throwOnFailure(result)
                    }
                    else -> {
                        ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                return Unit
            }
        }
    }
}
