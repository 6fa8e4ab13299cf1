package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Shared defaults for dispatcher and policy mode: kotlinx's default dispatcher and the default
 * coroutine start.
 */
public abstract class Defaults8 {
    public static final CoroutineDispatcher defaultMode = Dispatchers.getDefault();
    public static final CoroutineStart defaultPolicy = CoroutineStart.DEFAULT;
}
