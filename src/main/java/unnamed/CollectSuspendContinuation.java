/*
 * Keeps the suspended state of DeeplinkNavigationCoroutine.handleRequest while it walks a
 * collection; the int, Collection and Iterator slots hold its locals across a suspension, and
 * invokeSuspend re-enters handleRequest with this object.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectSuspendContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public Collection L$0;
    public Iterator L$1;
    public Collection L$2;
    public int label;
    public Object result;

    public final DeeplinkNavigationCoroutine navigationCoroutine;

    public CollectSuspendContinuation(DeeplinkNavigationCoroutine deeplinkNavigationCoroutine, Continuation continuation) {
        super(continuation);
        this.navigationCoroutine = deeplinkNavigationCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label to flag a resumed call; the lower bits keep the saved step.
        this.label |= Integer.MIN_VALUE;
        return this.navigationCoroutine.handleRequest(null, this);
    }
}
