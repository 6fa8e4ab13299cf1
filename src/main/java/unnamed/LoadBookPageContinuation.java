/*
 * Continuation frame for loading a book page. It holds the locals that survive suspension: state,
 * flags, retries, the page destination and a load result.
 */
package unnamed;


import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.solvirel.domain.entities.NavigationDestinations$BookPage;

public final class LoadBookPageContinuation extends ContinuationImpl {
    public SuspendState suspendState;
    public boolean isPrefetch;
    public boolean isRefresh;
    public int label;
    public final DependencyContainer owner;
    public Object result;
    public String loadResult;
    public NavigationDestinations$BookPage bookPage;
    public int retries;

    public LoadBookPageContinuation(DependencyContainer dependencyContainer, Continuation continuation) {
        super(continuation);
        this.owner = dependencyContainer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resumption, so fetchBookPage continues from this frame's
        // saved fields rather than from the zero and null arguments passed here.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchBookPage(0, false, false, null, null, this);
    }
}
