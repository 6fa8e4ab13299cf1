package unnamed;

import android.os.Message;

/**
 * Pooled holder of a {@link Message} handed out by {@link HandlerWrapper}; the wrapper sets
 * message each time it takes a holder from its pool.
 */
public final class GanttSequence {
    public Message message;
}
