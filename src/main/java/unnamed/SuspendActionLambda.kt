/*
 * Animates a host animatable toward a Dp target built from the captured elevation, using the
 * source's animationSpec, as a two-argument suspend lambda. invoke casts its arguments to a scope
 * and a continuation, obtains a fresh instance through create, and runs invokeSuspend with Unit.
 * invokeSuspend is a small state machine on resumeState: state 0 starts the animation, state 1
 * handles the resume after a suspension, and any other state reports an error. Both kind values
 * take the same steps.
 */
package unnamed

import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SuspendActionLambda(host: AnimatableValue, elevation: Float, source: TextDrawingNodeSource, cont: CoroutineContinuation?, kind: Int) : SuspendLambda(2, cont), Function2<Any?, Any?, Any?> {

    val kind: Int = kind

    val host: AnimatableValue = host

    val elevation: Float = elevation

    val source: TextDrawingNodeSource = source

    /**
     * Holds 0 before the first run and 1 once animateTo has been started; any other value makes
     * invokeSuspend report an error and return null.
     */
    var resumeState: Int = 0

    /**
     * Copies the captured host, elevation and source into a new instance bound to the given
     * continuation, so each invocation starts with resumeState 0; the first argument is not used.
     */
    override fun create(o: Any?, bq: CoroutineContinuation?): CoroutineContinuation {
        return when (kind) {
            0 -> {
                val w = source
                SuspendActionLambda(host, elevation, w, bq, 0)
            }
            else -> {
                val w = source
                SuspendActionLambda(host, elevation, w, bq, 1)
            }
        }
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        val vt = o as LaunchScope?
        val bq = o1 as CoroutineContinuation?
        return when (kind) {
            0 -> (create(vt, bq) as SuspendActionLambda).invokeSuspend(Unit)
            else -> (create(vt, bq) as SuspendActionLambda).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        val w = source
        val v = elevation
        val i = host
        when (kind) {
            0 -> {
                val xt = COROUTINE_SUSPENDED
                val e = resumeState
                when (e) {
                    0 -> {
                        ResultFailures.throwOnFailure(o)
                        val fh = DpValue(v)
                        val mvf1 = w.animationSpec
                        // Set before the call so that if animateTo returns COROUTINE_SUSPENDED,
                        // the later resume enters branch 1 rather than starting the animation a
                        // second time.
                        this.resumeState = 1
                        if (AnimatableValue.animateTo(i, fh, mvf1, this, 12) === xt) {
                            return xt
                        }
                    }
                    1 -> {
                        // Resumed after the suspension: throwOnFailure rethrows if the animation
                        // ended with a failure, otherwise control falls through to return Unit.
                        ResultFailures.throwOnFailure(o)
                    }
                    else -> {
                        ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                return Unit
            }
        }
        // Path for any kind other than 0, with the same steps as above.
        val xt = COROUTINE_SUSPENDED
        val e = resumeState
        when (e) {
            0 -> {
                ResultFailures.throwOnFailure(o)
                val fh = DpValue(v)
                val mvf1 = w.animationSpec
                this.resumeState = 1
                if (AnimatableValue.animateTo(i, fh, mvf1, this, 12) === xt) {
                    return xt
                }
            }
            1 -> {
                ResultFailures.throwOnFailure(o)
            }
            else -> {
                ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        return Unit
    }
}
