/*
 * Single-method interface for work run as a suspending call.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface Executable {
    Object execute(Continuation p0);
}
