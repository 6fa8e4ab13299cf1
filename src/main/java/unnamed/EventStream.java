/*
 * Continuation that can be queried for activity, resumed tentatively or directly with a
 * cancellation callback, cancelled, and completed from a resume token.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;

public interface EventStream extends Continuation {
    boolean isActive();

    ResumeToken tryResume(Object value, Function3 onCancellation);

    void resume(Object value, Function3 onCancellation);

    boolean cancel(Throwable cause);

    void completeResume(Object token);
}
