package unnamed;

import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation frame for ViewLoader.invokeCase. The saved fields keep the collection, iterator,
 * destination, index and count across suspension.
 */
public final class CollectionContinuation3 extends ContinuationImpl {
    public Object result;
    public int label;
    public Collection savedCollection;
    public Iterator savedIterator;
    public Collection savedDestination;
    public int savedIndex;
    public int savedCount;
    public final ViewLoader loader;

    public CollectionContinuation3(ViewLoader loader, Continuation completion) {
        super(completion);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.loader.invokeCase(null, this);
    }
}
