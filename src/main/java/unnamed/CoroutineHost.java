package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

/**
 * A page that gives the module view models working on it a coroutine context (scopeContext). By
 * default their work runs on the main dispatcher.
 */
public interface CoroutineHost {
    default CoroutineContext scopeContext() {
        return Dispatchers.getMain();
    }
}
