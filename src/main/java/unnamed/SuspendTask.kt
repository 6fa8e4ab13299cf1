/*
 * Runs several two-argument restricted suspend lambdas as one explicit coroutine state machine,
 * taking a receiver plus a continuation and producing Unit or COROUTINE_SUSPENDED. invoke calls
 * create to get a fresh instance that carries the captured group and argument plus the receiver,
 * then starts it with invokeSuspend(Result.success(Unit)). Each later resumption re-enters
 * invokeSuspend, which switches first on variant and then on label to find where the body stopped.
 * Before each suspending call the body writes label and stores what it needs afterwards in
 * this_Control and this_Group, because locals do not survive a return of COROUTINE_SUSPENDED.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda

/**
 * Shared body of several two-argument suspend lambdas; [variant] selects the one that runs.
 *
 * Library twin, kept out of the build as a whole: all five variants copy
 * library code (Compose foundation pointer input: 1 is awaitEachGesture, 2 a press/release detector,
 * 4 a down/release/cancel wait; 0 and 3 sequence builders that yield nodes or supplied values), and
 * no app file constructs them. The one app caller, TaggedFunction's SuspendTask(repository,
 * cachedData, null, 5), names a variant whose body is not in this file.
 */
class SuspendTask : RestrictedSuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the body: 0 before the first run, then the value written just before the
     * last suspending call. A label the current variant does not expect throws
     * IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Usually holds the receiver scope across suspensions; in variant 3 it holds the value just
     * yielded instead.
     */
    @JvmField
    var this_Control: Any? = null

    /**
     * 0 to 3 select their own bodies, and every other value runs the else body, which expects a
     * PointerPass group and a ResultHolder argument.
     */
    @JvmField
    val variant: Int

    /**
     * The captured argument, fixed at construction: a NodeFilter, block, PressListener, supplier
     * or ResultHolder depending on variant. create hands it unchanged to each copy.
     */
    @JvmField
    val invoke: Any?

    @JvmField
    var this_Group: Any? = null

    /**
     * Arity 2 tells the base lambda that invoke takes a receiver and a continuation; completion
     * receives the final result.
     */
    constructor(group: Any?, argument: Any?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this_Group = group
        invoke = argument
    }

    /**
     * Used by variants 2 and 3, which capture no group; this_Group stays null until create or the
     * body fills it.
     */
    constructor(argument: Any?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        invoke = argument
    }

    /**
     * Returns a new instance instead of reusing this one, so each run has its own label and saved
     * state. Every variant but 3 stores the receiver in this_Control. Variant 3 stores it in
     * this_Group, because its body keeps the pending yielded value in this_Control.
     */
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        val completion = continuation as Continuation<Any?>
        val argument = invoke
        when (variant) {
            0 -> {
                val task = SuspendTask(this_Group as RootNode, argument as NodeFilter, completion, 0)
                task.this_Control = value
                return task
            }
            1 -> {
                val task = SuspendTask(this_Group as CoroutineContext, argument as Function2<*, *, *>, completion, 1)
                task.this_Control = value
                return task
            }
            2 -> {
                val task = SuspendTask(argument as PressListener, completion, 2)
                task.this_Control = value
                return task
            }
            3 -> {
                val task = SuspendTask(argument as Function0<*>, completion, 3)
                task.this_Group = value
                return task
            }
            else -> {
                // The else branch always builds variant 4, so any variant above 3 runs as 4 in the
                // copy.
                val task = SuspendTask(this_Group as PointerPass, argument as ResultHolder, completion, 4)
                task.this_Control = value
                return task
            }
        }
    }

    /**
     * All branches share one shape and differ only in the receiver cast, so a receiver of the
     * wrong type fails with ClassCastException before any body runs. The return is Unit when the
     * body finishes without suspending, otherwise COROUTINE_SUSPENDED.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (variant) {
            0 -> (create(p1 as YieldScope, p2 as Continuation<Any?>) as SuspendTask).invokeSuspend(Result.success(Unit))
            1 -> (create(p1 as PointerScope, p2 as Continuation<Any?>) as SuspendTask).invokeSuspend(Result.success(Unit))
            2 -> (create(p1 as PointerScope, p2 as Continuation<Any?>) as SuspendTask).invokeSuspend(Result.success(Unit))
            3 -> (create(p1 as YieldScope, p2 as Continuation<Any?>) as SuspendTask).invokeSuspend(Result.success(Unit))
            else -> (create(p1 as PointerScope, p2 as Continuation<Any?>) as SuspendTask).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Each variant checks the resume value for failure first, so an exception delivered on resume
     * is rethrown at the point where the body stopped.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        // The raw resume value (a value or a failure), as the bodies below check and pass it on.
        val result: Any? = resumeResult.value
        val argument = invoke
        when (variant) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        // On first entry the resume value is only checked, and then yieldNodes
                        // starts with a fresh NodeCollection for this run.
                        ResultFailures.throwOnFailure(result)
                        val scope = this_Control as YieldScope
                        val root = this_Group as RootNode
                        val visited = NodeCollection()
                        val filter = argument as NodeFilter
                        // label is set before the call, so if yieldNodes suspends, the next resume
                        // lands in case 1, which only rethrows a failure and finishes.
                        label = 1
                        if (NodeTraversal.yieldNodes(scope, root, visited, filter, false, true, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultFailures.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // step is the loop's own program counter. 1 runs the block, 2 waits for all pointers
            // up after it, and 0 follows a cancellation: it rethrows when the context is inactive,
            // otherwise it waits for all pointers up before starting again.
            1 -> {
                val context = this_Group as CoroutineContext
                val suspended = COROUTINE_SUSPENDED
                val scope: PointerScope
                var failure: CancellationException? = null
                var step: Int
                when (label) {
                    0 -> {
                        ResultFailures.throwOnFailure(result)
                        scope = this_Control as PointerScope
                        step = 1
                    }
                    // Resuming after the block goes on to the all-up wait, but a
                    // CancellationException returned from the block routes to step 0.
                    1 -> {
                        scope = this_Control as PointerScope
                        step = try {
                            ResultFailures.throwOnFailure(result)
                            2
                        } catch (e: CancellationException) {
                            failure = e
                            0
                        }
                    }
                    // Resuming after a normal all-up wait loops back to run the block again.
                    2 -> {
                        scope = this_Control as PointerScope
                        step = try {
                            ResultFailures.throwOnFailure(result)
                            1
                        } catch (e: CancellationException) {
                            failure = e
                            0
                        }
                    }
                    // This resume follows the wait that comes after a cancellation; a failure here
                    // is not caught, so a cancellation during that wait propagates out.
                    3 -> {
                        scope = this_Control as PointerScope
                        ResultFailures.throwOnFailure(result)
                        step = 1
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Runs the block while active; after it or after a cancellation, waits for pointers to lift.
                while (true) {
                    when (step) {
                        0 -> {
                            if (!CommonUtils.isActive(context)) {
                                // failure is always set when step is 0, because every path to step
                                // 0 starts in a catch; an inactive context rethrows that original
                                // cancellation.
                                throw failure!!
                            }
                            this_Control = scope
                            label = 3
                            if (PointerWaits.awaitAllUp(scope, PointerPass.Final, this) === suspended) {
                                return suspended
                            }
                            step = 1
                        }
                        1 -> {
                            // Only an inactive context ends the loop normally. Example: the block
                            // finishes, all pointers lift and the context is still active, so the
                            // block runs again.
                            if (!CommonUtils.isActive(context)) {
                                return Unit
                            }
                            try {
                                val block = argument as Function2<Any?, Any?, Any?>
                                this_Control = scope
                                label = 1
                                if (block.invoke(scope, this) === suspended) {
                                    return suspended
                                }
                                step = 2
                            } catch (e: CancellationException) {
                                failure = e
                                step = 0
                            }
                        }
                        else -> {
                            try {
                                this_Control = scope
                                label = 2
                                if (PointerWaits.awaitAllUp(scope, PointerPass.Final, this) === suspended) {
                                    return suspended
                                }
                                step = 1
                            } catch (e: CancellationException) {
                                failure = e
                                step = 0
                            }
                        }
                    }
                }
            }
            // Waits for a first down through awaitDown, calls onPress, then reads Main-pass events
            // until the down pointer is no longer pressed, and finally calls onRelease.
            2 -> {
                val listener = argument as PressListener
                val suspended = COROUTINE_SUSPENDED
                val scope: PointerScope
                val down: PointerChange
                var event: Any? = null
                var step: Int
                // label 2 means awaitEvent has just returned an event, so down and scope are read
                // back from the fields saved before the wait.
                if (label == 2) {
                    down = this_Group as PointerChange
                    scope = this_Control as PointerScope
                    ResultFailures.throwOnFailure(result)
                    event = result
                    step = 1
                } else {
                    val first: Any?
                    if (label == 0) {
                        ResultFailures.throwOnFailure(result)
                        scope = this_Control as PointerScope
                        this_Control = scope
                        label = 1
                        first = DownDetector.awaitDown(scope, this, 2)
                        if (first === suspended) {
                            return suspended
                        }
                    } else if (label == 1) {
                        scope = this_Control as PointerScope
                        ResultFailures.throwOnFailure(result)
                        first = result
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    down = first as PointerChange
                    val uptime = down.uptime
                    // onPress runs once per run, before any event after the down is read.
                    listener.onPress()
                    step = 0
                }
                // Waits until the pointer that went down is no longer pressed.
                while (true) {
                    if (step != 0) {
                        val changes = (event as PointerEventData).changes
                        val size = changes.size
                        var stillPressed = false
                        for (index in 0 until size) {
                            val change = changes[index] as PointerChange
                            // Only a change with the down's own id counts. Example: the first
                            // finger lifts while a second finger is held, and onRelease still
                            // fires.
                            if (PointerIds.equal(change.id, down.id) && change.pressed) {
                                stillPressed = true
                                break
                            }
                        }
                        if (!stillPressed) {
                            listener.onRelease()
                            return Unit
                        }
                        step = 0
                    } else {
                        // These are the fields the label 2 branch reads back on resume.
                        this_Control = scope
                        this_Group = down
                        label = 2
                        event = scope.awaitEvent(PointerPass.Main, this)
                        if (event === suspended) {
                            return suspended
                        }
                        step = 1
                    }
                }
            }
            // pending stands for the last value yielded; step 1 checks it and step 0 asks the
            // supplier for the next value.
            3 -> {
                val suspended = COROUTINE_SUSPENDED
                var pending: Any? = null
                val scope: YieldScope
                var step: Int
                if (label == 0) {
                    ResultFailures.throwOnFailure(result)
                    scope = this_Group as YieldScope
                    step = 0
                } else if (label == 1) {
                    pending = this_Control
                    scope = this_Group as YieldScope
                    ResultFailures.throwOnFailure(result)
                    step = 1
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Yields every non-null value the supplier returns and stops at the first null.
                while (true) {
                    if (step != 0) {
                        if (pending == null) {
                            return Unit
                        }
                        step = 0
                    } else {
                        val next = (argument as Function0<Any?>).invoke()
                        if (next != null) {
                            this_Group = scope
                            this_Control = next
                            label = 1
                            // The body suspends unconditionally after yielding and carries on at
                            // label 1 when resumed.
                            scope.yieldValue(this, next)
                            return suspended
                        }
                        // Clearing pending makes step 1 end the body with Unit.
                        pending = null
                        step = 1
                    }
                }
            }
            else -> {
                // Writes exactly one outcome into holder.result before returning Unit. DownResult
                // means every change is a new down, and ReleasedResult means event type 2. The
                // cancelled outcome means a change was consumed or lay outside the owner's size
                // plus touch padding. Any other event leads to a Final-pass check, and the loop
                // repeats.
                val holder = argument as ResultHolder
                val suspended = COROUTINE_SUSPENDED
                val cancelled = CancelledResult
                val scope: PointerScope
                var finalEvent: Any? = null
                var nextEvent: Any? = null
                var step: Int
                // Labels 1 and 2 put the event just awaited into nextEvent or finalEvent and
                // re-enter the loop at the step that reads it.
                when (label) {
                    0 -> {
                        ResultFailures.throwOnFailure(result)
                        scope = this_Control as PointerScope
                        step = 0
                    }
                    1 -> {
                        scope = this_Control as PointerScope
                        ResultFailures.throwOnFailure(result)
                        nextEvent = result
                        step = 1
                    }
                    2 -> {
                        scope = this_Control as PointerScope
                        ResultFailures.throwOnFailure(result)
                        finalEvent = result
                        step = 2
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (true) {
                    when (step) {
                        0 -> {
                            // create copied the captured PointerPass into this_Group, and each
                            // wait here uses it.
                            val pass = this_Group as PointerPass
                            this_Control = scope
                            label = 1
                            nextEvent = scope.awaitEvent(pass, this)
                            if (nextEvent === suspended) {
                                return suspended
                            }
                            step = 1
                        }
                        1 -> {
                            val event = nextEvent as PointerEventData
                            val changes = event.changes
                            val size = changes.size
                            var allNewDowns = true
                            for (index in 0 until size) {
                                if (!PointerChanges.isNewDown(changes[index] as PointerChange)) {
                                    allNewDowns = false
                                    break
                                }
                            }
                            // The new-down check runs before the release check, so an event made
                            // up only of new downs is never reported as released; its first change
                            // becomes the DownResult.
                            if (allNewDowns) {
                                holder.result = DownResult(changes[0] as PointerChange)
                                return Unit
                            }
                            if (event.type == 2) {
                                holder.result = ReleasedResult
                                return Unit
                            }
                            val count = changes.size
                            for (index in 0 until count) {
                                val change = changes[index] as PointerChange
                                // A single consumed or outside change cancels, whatever the other
                                // changes are.
                                if (change.isConsumed() || PointerChanges.isOutside(change, scope.owner.size, scope.touchPadding())) {
                                    holder.result = cancelled
                                    return Unit
                                }
                            }
                            this_Control = scope
                            label = 2
                            // When the event decides nothing, the body waits on the Final pass
                            // before looking again.
                            finalEvent = scope.awaitEvent(PointerPass.Final, this)
                            if (finalEvent === suspended) {
                                return suspended
                            }
                            step = 2
                        }
                        else -> {
                            val changes = (finalEvent as PointerEventData).changes
                            val size = changes.size
                            for (index in 0 until size) {
                                if ((changes[index] as PointerChange).isConsumed()) {
                                    holder.result = cancelled
                                    return Unit
                                }
                            }
                            // Nothing was consumed on the Final pass, so the loop returns to step
                            // 0 for the next event on the captured pass.
                            step = 0
                        }
                    }
                }
            }
        }
    }
}
