/*
 * Extends Callable as a raw type, so call returns Object and callers must cast.
 */
package unnamed;

import java.util.concurrent.Callable;

public interface CallableTask extends Callable {
}
