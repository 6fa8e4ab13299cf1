/*
 * Declares a dismissible runner that reports its visibility and state and runs suspend work at a
 * given mutate priority.
 */
package unnamed;

import androidx.compose.foundation.MutatePriority;
import kotlin.coroutines.Continuation;

public interface SchedulerRunner {
    void dismiss();

    boolean isVisible();

    void prepare();

    Object runSuspend(MutatePriority dispatcherType, Continuation continuation);

    StateHolder2 getState();
}
