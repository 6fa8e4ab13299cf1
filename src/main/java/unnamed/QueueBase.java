/*
 * Gives an abstract base on AbstractQueue with nothing added to it.
 */
package unnamed;

import java.util.AbstractQueue;

public abstract class QueueBase extends AbstractQueue {
}
