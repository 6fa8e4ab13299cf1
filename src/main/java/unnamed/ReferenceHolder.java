/*
 * Static holder for a shared ReferenceValue, a lock object and an atomic counter; it has no
 * methods of its own.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ReferenceHolder {

    public static volatile ReferenceValue instance;

    public static final Object lock = new Object();

    public static final AtomicInteger counter;

    static {
        new AtomicReference<>();
        counter = new AtomicInteger();
    }
}
