/*
 * Steps three coroutine bodies chosen by caseIndex, each a small state machine driven by label.
 * Case 1 hands the node's handler this lambda as its continuation, and cases 6 and 7 collect the
 * receiver's shared flow into a ReaderFlowCollector of kind 21 or 27. Calls go through invoke,
 * which asks create for a fresh CoroutineActionLambda of the same index and starts it with a
 * successful Unit resume, so invokeSuspend here runs only on an instance that is resumed directly.
 * Every suspending call sets label first, so the resume lands in the branch that only checks the
 * result. A label with no branch reports an error and yields null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation

/**
 * Library twin, kept out of the build: the cases of the merged suspend
 * lambda CoroutineActionLambda (unnamed/CoroutineActionLambda.kt) that copy minified Compose code,
 * moved here word for word with their create branches: 1 (a modifier node running its suspend
 * handler), 6 and 7 (interaction-source collectors feeding ReaderFlowCollector cases 21 and 27,
 * themselves moved to ReaderFlowCollectorLibraryCases.kt). No app file constructs these cases.
 */
class CoroutineActionLambdaLibraryCases(val receiver: Any?, completion: Continuation<Any?>?, val caseIndex: Int) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point: 0 on first entry, then the value set just before a suspending call; it picks
     * the branch each time invokeSuspend runs again.
     */
    var label: Int = 0

    override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        // The raw resume value (a value or a failure), as the bodies below check and pass it on.
        val `$result`: Any? = resumeResult.value
        when (caseIndex) {
            1 -> {
                // The cast throws ClassCastException if the receiver is not an oeg; create makes
                // the same cast.
                val node = receiver as oeg
                when (label) {
                    0 -> {
                        ResultFailures.throwOnFailure(`$result`)
                        val handler = node.S
                        // Set to 2, not 1, before the call; branches 1 and 2 both only check the
                        // resume value and then return Unit, so either lands the same way.
                        label = 2
                        if (handler.invoke(node, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> ResultFailures.throwOnFailure(`$result`)
                    2 -> ResultFailures.throwOnFailure(`$result`)
                    else -> {
                        // Any other label reports and yields null instead of Unit.
                        ErrorReporter.report("call to \'resume\' before \'invoke\' with coroutine")
                        return null
                    }
                }

                return Unit
            }

            6 -> {
                when (label) {
                    0 -> {
                        ResultFailures.throwOnFailure(`$result`)
                        val observer = receiver as EventStreamObserver
                        label = 1
                        // Case 6 starts its collector with a fresh iqb() state, where case 7 uses
                        // CollectorState(0); label is set to 1 before collect so a result resumed
                        // into this lambda is checked in branch 1.
                        val collectorState = iqb()
                        (observer.sharedFlow as vpb).a.collect(ReaderFlowCollector(21, collectorState, observer), this)
                        // Collecting a shared flow never completes normally
                        return COROUTINE_SUSPENDED
                    }

                    1 -> {
                        ResultFailures.throwOnFailure(`$result`)
                        return Unit
                    }

                    else -> {
                        ErrorReporter.report("call to \'resume\' before \'invoke\' with coroutine")
                        return null
                    }
                }
            }

            7 -> {
                when (label) {
                    0 -> {
                        ResultFailures.throwOnFailure(`$result`)
                        val collectorState = CollectorState(0)
                        val observer = receiver as StreamStateObserver
                        val flow = (observer.sharedFlow as vpb).a
                        val collector = ReaderFlowCollector(27, collectorState, observer)
                        label = 1
                        flow.collect(collector, this)
                        // Collecting a shared flow never completes normally
                        return COROUTINE_SUSPENDED
                    }

                    1 -> {
                        ResultFailures.throwOnFailure(`$result`)
                        return Unit
                    }

                    else -> {
                        ErrorReporter.report("call to \'resume\' before \'invoke\' with coroutine")
                        return null
                    }
                }
            }

            else -> return null
        }
    }

    /**
     * Any index but 1, 6 and 7 throws IllegalStateException, so invoke works only for those three;
     * the value argument is not used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (caseIndex) {
            1 -> return CoroutineActionLambda(
                receiver as oeg,
                completion as Continuation<Any?>,
                1
            )

            6 -> return CoroutineActionLambda(
                receiver as EventStreamObserver,
                completion as Continuation<Any?>,
                6
            )

            7 -> return CoroutineActionLambda(
                receiver as StreamStateObserver,
                completion as Continuation<Any?>,
                7
            )

            else -> throw IllegalStateException()
        }
    }

    /**
     * Each call makes a new lambda, so one instance can start many independent runs; the cast
     * holds because create returns only a CoroutineActionLambda or throws.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as CoroutineActionLambda).invokeSuspend(Result.success(Unit))
    }
}
