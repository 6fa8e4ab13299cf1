/*
 * Coroutine wrapper that decides, once, how a completion is delivered. It uses an atomic
 * `_decision` field. A completion seen while the field is 0 moves it to 2. When it is 1, the
 * result is resumed into the intercepted delegate. Any other value reports "Already resumed".
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;

public final class SafeDecisionContinuation extends ScopedCoroutine {

    public static final AtomicIntegerFieldUpdater DECISION_UPDATER
            = AtomicIntegerFieldUpdater.newUpdater(SafeDecisionContinuation.class, "_decision$volatile");
    /**
     * Read and changed only through `DECISION_UPDATER`, so the 0-to-2 move is atomic against other
     * threads.
     */
    private volatile int _decision$volatile;

    @Override
    public final void afterCompletion(Object obj) {
        // A completion takes the same decision path as an explicit resume.
        afterResume(obj);
    }

    public SafeDecisionContinuation(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation, coroutineContext);
    }

    @Override
    public final void afterResume(Object obj) {
        int i;
        do {
            // If the CAS below fails because another thread changed the value, the loop rereads it
            // and decides again. A value of 1 then resumes, and a value of 2 fails.
            i = DECISION_UPDATER.get(this);
            if (i == 0) {
                // undecided yet: try to claim the resumed state below
            } else if (i == 1) {
                // Value 1: the result is unwrapped and resumed through the intercepted delegate,
                // which passes it to that continuation's dispatcher.
                ContinuationResumer.resume(ContinuationIntercepts.intercepted(delegate), UiHelpers2.unwrapResult(obj));
                return;
            } else {
                ErrorReporter.fail("Already resumed");
                return;
            }
        } while (!DECISION_UPDATER.compareAndSet(this, i, 2));
    }
}
