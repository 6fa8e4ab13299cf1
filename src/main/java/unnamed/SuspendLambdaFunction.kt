/*
 * Implements a two-argument suspend lambda whose body awaits task.execute once and then finishes
 * with Unit. Calling invoke with a CoroutineScope and a Continuation goes through create to get a
 * fresh instance, then starts that instance with invokeSuspend(Unit). The label field is the only
 * state kept between calls: 0 before the task runs, 1 once execute has been called, so a resume
 * re-enters invokeSuspend in the right branch. The variant number picks a branch in each method,
 * but every branch performs the same steps.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Coroutine body that runs [task]. Every [variant] runs the same code.
 */
class SuspendLambdaFunction(
    @JvmField val task: BackgroundTask,
    completion: Continuation<*>?,
    @JvmField val variant: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point of this instance: 0 means invokeSuspend has not started the task, 1 means
     * execute was called and a resume only has to check the result. It is set to 1 before execute
     * is called and never reset, and each create call gives a new instance starting from 0.
     */
    @JvmField
    var label = 0

    /**
     * Returns a new instance with the same task and the given completion, and ignores value.
     * Variants 0 to 6 are copied as they are, while any other number, for example 9 or -1, becomes
     * 7, whose branches behave the same.
     */
    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> {
        when (variant) {
            0 -> return SuspendLambdaFunction(task, completion, 0)
            1 -> return SuspendLambdaFunction(task, completion, 1)
            2 -> return SuspendLambdaFunction(task, completion, 2)
            3 -> return SuspendLambdaFunction(task, completion, 3)
            4 -> return SuspendLambdaFunction(task, completion, 4)
            5 -> return SuspendLambdaFunction(task, completion, 5)
            6 -> return SuspendLambdaFunction(task, completion, 6)
            else -> return SuspendLambdaFunction(task, completion, 7)
        }
    }

    /**
     * Entry point for the Function2 view: p1 must be a CoroutineScope and p2 a Continuation, or
     * the casts throw ClassCastException. Each call starts a new instance through create, so the
     * label of this object never changes and the lambda can be invoked many times.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val variant = this.variant
        val scope = p1 as CoroutineScope
        val completion = p2 as Continuation<*>
        when (variant) {
            0 -> return (create(scope, completion) as SuspendLambdaFunction).invokeSuspend(Unit)
            1 -> return (create(scope, completion) as SuspendLambdaFunction).invokeSuspend(Unit)
            2 -> return (create(scope, completion) as SuspendLambdaFunction).invokeSuspend(Unit)
            3 -> return (create(scope, completion) as SuspendLambdaFunction).invokeSuspend(Unit)
            4 -> return (create(scope, completion) as SuspendLambdaFunction).invokeSuspend(Unit)
            5 -> return (create(scope, completion) as SuspendLambdaFunction).invokeSuspend(Unit)
            6 -> return (create(scope, completion) as SuspendLambdaFunction).invokeSuspend(Unit)
            else -> return (create(scope, completion) as SuspendLambdaFunction).invokeSuspend(Unit)
        }
    }

    /**
     * State machine body, called first with Unit and later with the outcome that resumes the
     * coroutine; it returns COROUTINE_SUSPENDED when execute suspended, otherwise Unit.
     */
    override fun invokeSuspend(value: Any?): Any? {
        val variant = this.variant
        val task = this.task
        var result: Any? = null
        when (variant) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                // A nonzero label means this call is a resume after execute suspended, and only
                // label 1 is expected here.
                if (state != 0) {
                    if (state != 1) {
                        // Any label other than 0 or 1 is reported as a resume before invoke.
                        ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return result
                    }
                    // On resume, value carries what execute produced; throwOnFailure raises a
                    // failed result so the error reaches the completion, and a success falls
                    // through to Unit.
                    ResultFailures.throwOnFailure(value)
                } else {
                    ResultFailures.throwOnFailure(value)
                    // The label has to change before execute runs, because execute may resume this
                    // continuation before it returns.
                    label = 1
                    // Identity check against the suspension marker: if execute suspended, the
                    // marker is returned so the caller stops and waits for a resume; any other
                    // return means execute finished at once and the body completes here.
                    if (task.execute(this) === suspended) {
                        return suspended
                    }
                }
                // Whatever execute returned is dropped, and the lambda completes with Unit.
                result = Unit
                return result
            }
            // Variants 1 to 6 repeat the steps of variant 0 with no difference.
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return result
                    }
                    ResultFailures.throwOnFailure(value)
                } else {
                    ResultFailures.throwOnFailure(value)
                    label = 1
                    if (task.execute(this) === suspended) {
                        return suspended
                    }
                }
                result = Unit
                return result
            }
            2 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return result
                    }
                    ResultFailures.throwOnFailure(value)
                } else {
                    ResultFailures.throwOnFailure(value)
                    label = 1
                    if (task.execute(this) === suspended) {
                        return suspended
                    }
                }
                result = Unit
                return result
            }
            3 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return result
                    }
                    ResultFailures.throwOnFailure(value)
                } else {
                    ResultFailures.throwOnFailure(value)
                    label = 1
                    if (task.execute(this) === suspended) {
                        return suspended
                    }
                }
                result = Unit
                return result
            }
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return result
                    }
                    ResultFailures.throwOnFailure(value)
                } else {
                    ResultFailures.throwOnFailure(value)
                    label = 1
                    if (task.execute(this) === suspended) {
                        return suspended
                    }
                }
                result = Unit
                return result
            }
            5 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return result
                    }
                    ResultFailures.throwOnFailure(value)
                } else {
                    ResultFailures.throwOnFailure(value)
                    label = 1
                    if (task.execute(this) === suspended) {
                        return suspended
                    }
                }
                result = Unit
                return result
            }
            6 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return result
                    }
                    ResultFailures.throwOnFailure(value)
                } else {
                    ResultFailures.throwOnFailure(value)
                    label = 1
                    if (task.execute(this) === suspended) {
                        return suspended
                    }
                }
                result = Unit
                return result
            }
            else -> {
                // Variant 7, and through create any number outside 0 to 6, runs here with the same
                // steps as variant 0.
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return result
                    }
                    ResultFailures.throwOnFailure(value)
                } else {
                    ResultFailures.throwOnFailure(value)
                    label = 1
                    // As in variant 0, the label is already 1 when execute runs, so a later resume
                    // goes to the result check above.
                    if (task.execute(this) === suspended) {
                        return suspended
                    }
                }
                result = Unit
                return result
            }
        }
    }
}
