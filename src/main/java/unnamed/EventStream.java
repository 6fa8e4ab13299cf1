package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Handle to a suspended caller that can be resumed or cancelled.
 */
public interface EventStream extends ContinuationImpl {
    boolean isActive();

    ResumeToken tryResume(Object value, Function3 onCancellation);

    void resume(Object value, Function3 onCancellation);

    boolean cancel(Throwable cause);

    void completeResume(Object token);
}
