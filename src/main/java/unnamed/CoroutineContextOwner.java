/*
 * Interface for objects that expose a Kotlin CoroutineContext through one getter.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineContextOwner {
    CoroutineContext getCoroutineContext();
}
