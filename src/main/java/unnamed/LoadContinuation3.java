/*
 * Holds the saved state of a suspending AudioPlayerSink.process call. Its fields keep the loop's
 * locals and the last result between suspensions, and invokeSuspend re-enters process with this
 * object.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation3 extends ContinuationImpl {
    public boolean otherFlag;
    public int index;
    public int count;
    public int position;
    public int total;
    public Object result;
    public int label;
    public List list;
    public List otherList;
    public ListEntry entry;
    public ListEntry otherEntry;
    public boolean flag;
    public final AudioPlayerSink owner;

    public LoadContinuation3(AudioPlayerSink owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before re-entering process, which reads this object to
        // continue from its saved state.
        label |= Integer.MIN_VALUE;
        return owner.process(this);
    }
}
