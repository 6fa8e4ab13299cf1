/*
 * Resume point for a suspending call on a `PlaybackSource`. When resumed, it records the result
 * and re-enters `owner.resetState` with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerStateMachine extends ContinuationImpl {

    public final PlaybackSource owner;

    public Object result;
    public int resultFlags;

    public OwnerStateMachine(PlaybackSource owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of `resultFlags` before re-entering. Under the usual Kotlin
        // suspend-function layout, this is how the re-entered call tells a resumption apart from a
        // fresh call.
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.resetState(this);
    }
}
