/*
 * Holds one pending block: its owner, argument, key, continuation and three callbacks, plus a
 * mutable pending result and index that are set after construction. release() acts on the runtime
 * type of the pending result. A ResultHandler receives the current index and the owner's id, a
 * Closeable2 is closed, and anything else, including null, is left alone.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;

public final class PendingBlock {
    public final Object argument;
    public final BlockOwner owner;
    public final Function3 onStart;
    public final Function3 onUpdate;
    public final Object key;
    public final Continuation scope;
    public final Function3 onFinish;
    public Object pendingResult;
    public int index;

    public PendingBlock(BlockOwner owner, Object argument, Function3 onStart, Function3 onUpdate, PushToken key, Continuation scope, Function3 onFinish) {
        this.owner = owner;
        this.argument = argument;
        this.onStart = onStart;
        this.onUpdate = onUpdate;
        this.key = key;
        this.scope = scope;
        this.onFinish = onFinish;
        // -1 means no index has been assigned yet, and release passes on whatever value the index
        // holds at that point.
        this.index = -1;
    }

    public final void release() {
        // The field is read once into a local, so both type checks and the call act on the same
        // object.
        Object obj = this.pendingResult;
        if (obj instanceof ResultHandler) {
            ((ResultHandler) obj).deliverResult(this.index, this.owner.ownerId);
        } else if (obj instanceof Closeable2) {
            ((Closeable2) obj).close();
        }
    }
}
