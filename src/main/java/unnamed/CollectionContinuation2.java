/*
 * Holds the suspended state of ViewLoader.loadSectionPage between resumptions: the label, a
 * pending value, the collected list, a loop index and the latest result.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectionContinuation2 extends ContinuationImpl {
    public int label;
    public Object pending;
    public ArrayList collected;
    public int index;
    public Object result;
    public final ViewLoader loader;

    public CollectionContinuation2(ViewLoader viewLoader, Continuation continuation) {
        super(continuation);
        this.loader = viewLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumption before loadSectionPage is re-entered with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.loader.loadSectionPage(null, this);
    }
}
