/*
 * Continuation for AudioPlayerImpl.loadDrmInfoWithRetry. On resume it stores the result, sets
 * label's top bit and calls that static method again with the owner, a null ConfigStore and
 * itself. The int fields are not written here.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class LoadDrmInfoContinuation extends ContinuationImpl {
public Object result;
public final AudioPlayerImpl owner;
public int label;
public int count;
public int mode;
public int index;
public int state;
public int flags;

public LoadDrmInfoContinuation(AudioPlayerImpl audioPlayerImpl, Continuation contImpl) {
    super(contImpl);
    this.owner = audioPlayerImpl;
}

@Override
public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return AudioPlayerImpl.loadDrmInfoWithRetry(this.owner, (ConfigStore) null, this);
}
}
