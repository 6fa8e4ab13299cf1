/*
 * Declares channel receive operations: two that take a Continuation, a poll, an iterator, two
 * MultiRoleHolder accessors and cancel, plus a Companion constant bound to
 * ReceiveChannelFactory.INSTANCE.
 */
package unnamed;
import kotlinx.coroutines.channels.ChannelIterator;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.Continuation;

public interface ReceiveChannel extends NodeKey
{
    ReceiveChannelFactory Companion = ReceiveChannelFactory.INSTANCE;
    
    void cancel(final CancellationException p0);
    
    ChannelIterator iterator();
    
    MultiRoleHolder getOnReceive();
    
    MultiRoleHolder getOnReceiveOrNull();
    
    Object poll();
    
    Object receive(final Continuation p0);
    
    Object receiveOrNull(final Continuation p0);
}
