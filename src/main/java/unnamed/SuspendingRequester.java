/*
 * Declares one request call in continuation-passing form, taking a path, a block and the
 * completion.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

public interface SuspendingRequester {
    Object request(String path, Function1 block, Continuation completion);
}
