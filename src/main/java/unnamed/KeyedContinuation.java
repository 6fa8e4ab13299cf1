/*
 * Continuation for EncryptedDataStore.putValue. On resume it stores the result, sets label's top
 * bit and re-enters putValue with null arguments and itself, returning whatever putValue returns.
 * The key field is not written here.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class KeyedContinuation extends ContinuationImpl {
public Object result;
public final EncryptedDataStore owner;
public int label;
public String key;

public KeyedContinuation(EncryptedDataStore encryptedDataStore, Continuation contImpl) {
    super(contImpl);
    this.owner = encryptedDataStore;
}

@Override
public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.owner.putValue(null, null, this);
}
}
