/*
 * Suspended frame of NotesNavigationCase.showFollowSignup. When resumed, it stores the result and
 * calls showFollowSignup again with 0 and itself, continuing from tag and savedValue.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResumeContinuation2 extends ContinuationImpl {
    public int savedValue;
    public Object result;
    public int tag;
    public final NotesNavigationCase owner;

    public SuspendResumeContinuation2(NotesNavigationCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of tag to mark a resumption; the low bits keep the state.
        this.tag |= Integer.MIN_VALUE;
        return this.owner.showFollowSignup(0, this);
    }
}
