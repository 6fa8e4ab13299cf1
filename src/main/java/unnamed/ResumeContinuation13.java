/*
 * Holds the suspended state of EncryptedDataStore.removeValue: savedString and suspendState
 * survive across suspension, and each resume stores the incoming result and calls removeValue
 * again with this object so it continues where it stopped.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation13 extends ContinuationImpl {
    public String savedString;
    public Object result;
    public int suspendState;
    public final EncryptedDataStore owner;

    public ResumeContinuation13(EncryptedDataStore owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the continuation as resumed before re-entering the suspend function
        this.suspendState |= 0x80000000;
        return this.owner.removeValue(null, this);
    }
}
