/*
 * Holds the suspended state of EncryptedDataStore.getValue, with fields for a name and a type kept
 * alongside it. On resume it stores the result, sets the sign bit of label, and calls getValue
 * again with null and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendStateMachine9 extends ContinuationImpl {
    public final EncryptedDataStore delegate;
    public NamedToken name;
    public Object result;
    public int label;
    public String type;

    public SuspendStateMachine9(EncryptedDataStore encryptedDataStore, Continuation continuationImpl) {
        super(continuationImpl);
        this.delegate = encryptedDataStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.getValue(null, this);
    }
}
