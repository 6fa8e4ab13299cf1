package unnamed;

import java.util.concurrent.CancellationException;

public interface ReceiveChannel extends NodeKey
{
    ReceiveChannelFactory Companion = ReceiveChannelFactory.INSTANCE;
    
    void cancel(final CancellationException p0);
    
    ChannelIterator iterator();
    
    MultiRoleHolder getOnReceive();
    
    MultiRoleHolder getOnReceiveOrNull();
    
    Object poll();
    
    Object receive(final SuspendLambda2 p0);
    
    Object receiveOrNull(final SuspendLambda2 p0);
}
