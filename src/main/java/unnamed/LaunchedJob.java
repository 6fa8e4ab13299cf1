/*
 * Job-like coroutine context element. It can be started, awaited and cancelled, and it reports
 * whether it is active, cancelled or completed. It also exposes its children, attaches child
 * handles and registers completion handlers, which can fire on cancellation or immediately.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.coroutines.Continuation;

public interface LaunchedJob extends CoroutineContext.Element {
    sx3 attachChild(si9 child);

    Object await(Continuation continuation);

    CancellationException getCancellationException();

    Sequence getChildren();

    o36 invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, f0 handler);

    o36 invokeOnCompletion(Function1 handler);

    boolean isActive();

    boolean isCancelled();

    boolean isCompleted();

    void cancel(CancellationException cause);

    boolean start();
}
