/*
 * Continuation that holds MutexGuardedLoader.load's saved reference, saved state, result and flags
 * across suspensions. On resume it stores the result, sets the top bit of flags to mark the
 * resumption, and re-enters load with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation5 extends ContinuationImpl {
    public ConfigStore2 savedRef;
    public Object savedState;
    public Object result;
    public int flags;
    public final MutexGuardedLoader loader;

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= 0x80000000;
        return this.loader.load(this);
    }

    public StateMachineContinuation5(MutexGuardedLoader mutexGuardedLoader, Continuation continuation2) {
        super(continuation2);
        this.loader = mutexGuardedLoader;
    }
}
