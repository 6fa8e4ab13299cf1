/*
 * Implements q61.a by passing the boolean to c on every cr7 in gwd.k, holding the gwd class lock
 * during the loop.
 */
package unnamed;

import java.util.Collection;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

public final class ModeBroadcaster implements q61 {
    public static final AtomicReference reference = new AtomicReference();

    @Override
    public final void a(boolean z) {
        Random random = gwd.j;
        synchronized (gwd.class) {
            for (cr7 entry : (Collection<cr7>) gwd.k.values()) {
                entry.c(z);
            }
        }
    }
}
