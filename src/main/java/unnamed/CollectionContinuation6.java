/*
 * Continuation frame for the suspending AnnotationBlockCoordinator.removeAnnotationsAndNotify. Its
 * public fields keep that method's locals (list, iterator, transform, counters) across suspension
 * points. invokeSuspend re-enters the method with this frame.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectionContinuation6 extends ContinuationImpl {

    public int count;
    public int index;
    public Object result;
    public int state;
    public ResultBase2 next;
    public List elements;
    public Function2 transform;
    public Iterator iterator;
    public ResultBase2 current;
    public final AnnotationBlockCoordinator owner;

    public CollectionContinuation6(AnnotationBlockCoordinator handler, Continuation continuationImpl) {
        super(continuationImpl);
        owner = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of state marks the frame as being resumed, so the re-entered method
        // continues with this frame's saved fields instead of starting over.
        this.state |= Integer.MIN_VALUE;
        return owner.removeAnnotationsAndNotify(null, null, this);
    }
}
