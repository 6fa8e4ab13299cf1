/*
 * Suspend lambda with three routines, chosen by variant, each run as a resumable state machine.
 * create copies the captured fields into a fresh instance and stores the incoming scope in value,
 * and invoke then runs invokeSuspend on that copy. state records the label to resume at, while
 * value and receiver carry locals across suspensions. Each routine awaits a first result from its
 * scope through ckg, hands it to further suspending calls and ends with Unit. Returning the
 * suspended marker means the caller will resume later, passing the awaited result back as input.
 */
package unnamed

import kotlin.coroutines.Continuation

/**
 * In variant 0 receiver is read as a fourth captured value; variants 1 and 2 use receiver only as
 * scratch storage between suspensions.
 */
class ResumeWorkLambda(
    @JvmField val target: Any?,
    @JvmField val firstHandler: f88?,
    @JvmField val secondHandler: f88?,
    @JvmField val extra: Any?,
    completion: Continuation<Any?>?,
    @JvmField val variant: Int,
) : v2e(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Starts at 0, meaning not yet begun; any label a variant does not handle calls i70.m and
     * returns null.
     */
    @JvmField var state = 0
    @JvmField var value: Any? = null
    @JvmField var receiver: Any? = null

    /**
     * Variant 0 reads receiver as rx5 at its end, and only this constructor sets receiver before
     * the body runs.
     */
    constructor(
        initialReceiver: rx5,
        target: yy4,
        firstHandler: xy4,
        secondHandler: zma,
        extra: wx4,
        completion: Continuation<Any?>?,
    ) : this(target, firstHandler, secondHandler, extra, completion, 0) {
        receiver = initialReceiver
    }

    /**
     * Builds a new instance on each call, so separate invocations never share state or labels. The
     * casts restore each variant's field types, and a mismatched type throws ClassCastException.
     * The input becomes value, which state 0 reads as the scope.
     */
    override fun create(input: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = when (variant) {
            0 -> ResumeWorkLambda(receiver as rx5, target as yy4, firstHandler as xy4, secondHandler as zma, extra as wx4, completion)
            1 -> ResumeWorkLambda(target as ln6, firstHandler as nt0, secondHandler as nn6, extra as nn6, completion, 1)
            else -> ResumeWorkLambda(target as vt4, firstHandler as vog, secondHandler as mu, extra as c2d, completion, 2)
        }
        lambda.value = input
        return lambda
    }

    /**
     * Always starts a fresh copy at state 0, so this instance's own fields are left untouched.
     */
    override fun invoke(scopeArg: Any?, completionArg: Any?): Any? {
        val scope = scopeArg as neg
        val completion = completionArg as Continuation<Any?>
        return (create(scope, completion) as ResumeWorkLambda).invokeSuspend(Unit)
    }

    // Each variant resumes its own state machine; `state` holds the label to continue from.
    override fun invokeSuspend(input: Any?): Any? {
        return when (variant) {
            // State 0 saves the scope in value before ckg.a can suspend, so state 1 can restore
            // it. State 2 means ii6.i has already finished, so only input is checked before
            // returning Unit.
            0 -> {
                val suspended = xt4.COROUTINE_SUSPENDED
                val pointerScope: neg
                val down: Any?
                if (state == 0) {
                    t3e.K(input)
                    pointerScope = value as neg
                    val pass = qxc.Initial
                    value = pointerScope
                    state = 1
                    down = ckg.a(pointerScope, false, pass, this)
                    if (down === suspended) {
                        return suspended
                    }
                } else if (state == 1) {
                    pointerScope = value as neg
                    t3e.K(input)
                    down = input
                } else if (state == 2) {
                    t3e.K(input)
                    return Unit
                } else {
                    i70.m("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val firstDown = down as wxc
                val scope = receiver as rx5
                val ele = target as yy4
                val coordFn = firstHandler as xy4
                val mediaMod = secondHandler as zma
                val cfg = extra as wx4
                // Nothing has to be restored at state 2, so the scope reference is dropped before
                // the last call.
                value = null
                state = 2
                if (ii6.i(pointerScope, firstDown, scope, ele, coordFn, mediaMod, cfg, this) === suspended) {
                    return suspended
                }
                Unit
            }
            // Labels run 0 for the first await, 1 to resume it, 2 after ii6.b with the tracker
            // kept in receiver, and 3 after ii6.f.
            1 -> {
                val onClickMaybe = firstHandler as nt0
                val suspended = xt4.COROUTINE_SUSPENDED
                val dragResult: Any?
                if (state == 3) {
                    t3e.K(input)
                    dragResult = input
                } else {
                    val pointerScope: neg
                    val tracker: gsd
                    val slopResult: Any?
                    if (state == 2) {
                        tracker = receiver as gsd
                        pointerScope = value as neg
                        t3e.K(input)
                        slopResult = input
                    } else {
                        val down: Any?
                        if (state == 1) {
                            pointerScope = value as neg
                            t3e.K(input)
                            down = input
                        } else if (state == 0) {
                            t3e.K(input)
                            pointerScope = value as neg
                            value = pointerScope
                            state = 1
                            down = ckg.b(pointerScope, this, 2)
                            if (down === suspended) {
                                return suspended
                            }
                        } else {
                            i70.m("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        val firstDown = down as wxc
                        // A new gsd is made for each run; onSlop gets it, and its d field is later
                        // passed to firstHandler along with the result.
                        tracker = gsd()
                        val pointerId = firstDown.a
                        val pointerType = firstDown.i
                        val onSlop = xy4(11, tracker)
                        value = pointerScope
                        receiver = tracker
                        state = 2
                        slopResult = ii6.b(pointerScope, pointerId, pointerType, onSlop, this)
                        if (slopResult === suspended) {
                            return suspended
                        }
                    }
                    // A null result from ii6.b ends the routine with Unit without touching
                    // target's fields or calling any handler.
                    val click = (slopResult as wxc?) ?: return Unit
                    val mcCtx = target as ln6
                    val msgList = click.c
                    val dragging = mcCtx.e
                    val bounds = mcCtx.i
                    val startState = mcCtx.v
                    val endState = mcCtx.w
                    val currentState = mcCtx.A
                    val onValueChange = mcCtx.B
                    dragging.value = true
                    // The float is the upper 32 bits of click.c; for example, bits
                    // 0x42C8000000000000 give 0x42C80000, which is 100.0f, and the value built
                    // from it is stored in currentState and passed to onValueChange.
                    val em = jv4.j(bounds, startState, endState, currentState, java.lang.Float.intBitsToFloat((msgList shr 32).toInt()))
                    currentState.i(em)
                    @Suppress("UNCHECKED_CAST")
                    (onValueChange.value as Function1<Any?, Any?>).invoke(em)
                    val slop = tracker.d
                    onClickMaybe.invoke(click, slop)
                    val pointerId = click.a
                    val onDrag = wx4(23, onClickMaybe)
                    // Both locals are cleared because state 3 only needs the Boolean result of
                    // ii6.f.
                    value = null
                    receiver = null
                    state = 3
                    dragResult = ii6.f(pointerScope, pointerId, onDrag, this)
                    if (dragResult === suspended) {
                        return suspended
                    }
                }
                // A true result calls secondHandler and a false one calls extra; both are cast to
                // nn6.
                if (dragResult as Boolean) {
                    (secondHandler as nn6).invoke()
                } else {
                    (extra as nn6).invoke()
                }
                Unit
            }
            else -> {
                val mapCtx = target as vt4
                val zoomLvl = extra as c2d
                val suspended = xt4.COROUTINE_SUSPENDED
                val job: ii9
                val upResult: Any?
                if (state == 2) {
                    job = value as ii9
                    t3e.K(input)
                    upResult = input
                } else {
                    val resetJob: lwf
                    val pointerScope: neg
                    val down: Any?
                    if (state == 1) {
                        resetJob = receiver as lwf
                        pointerScope = value as neg
                        t3e.K(input)
                        down = input
                    } else if (state == 0) {
                        t3e.K(input)
                        pointerScope = value as neg
                        resetJob = hlh.f0(mapCtx, null, zt4.UNDISPATCHED, xjg(zoomLvl, null, 0), 1)
                        value = pointerScope
                        receiver = resetJob
                        state = 1
                        down = ckg.b(pointerScope, this, 3)
                        if (down === suspended) {
                            return suspended
                        }
                    } else {
                        i70.m("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val firstDown = down as wxc
                    firstDown.a()
                    val onPress = firstHandler as vog
                    // The comparison is by identity, so ckg.f runs with a cxb built from onPress
                    // only when onPress is a different instance from ckg.a.
                    if (onPress !== ckg.a) {
                        ckg.f(mapCtx, resetJob, cxb(onPress, zoomLvl, firstDown, null, 26))
                    }
                    // The job moves into value because it is needed after ckg.i resumes; receiver
                    // is cleared.
                    value = resetJob
                    receiver = null
                    state = 2
                    upResult = ckg.i(pointerScope, qxc.Main, this)
                    if (upResult === suspended) {
                        return suspended
                    }
                    job = resetJob
                }
                // A null result calls ckg.f with wjg tagged 0. Otherwise result.a() runs, ckg.f
                // gets wjg tagged 1, and secondHandler receives x6c built from result.c.
                val result = upResult as wxc?
                if (result == null) {
                    ckg.f(mapCtx, job, wjg(zoomLvl, null, 0))
                } else {
                    result.a()
                    ckg.f(mapCtx, job, wjg(zoomLvl, null, 1))
                    val cb = secondHandler as mu
                    val position = result.c
                    cb.invoke(x6c(position))
                }
                Unit
            }
        }
    }
}
