/*
 * Service contract, extending CoreService, that hands out named executors and schedulers. It
 * cancels work by name or by UUID. It also registers feature listeners, observers and named event
 * receivers. Settings, per-name property maps, feature handles and a Logger22 from getClock are
 * exposed through it, along with a callback-based fetch by name.
 */
package unnamed;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.jvm.functions.Function1;

public interface ExecutorHost extends CoreService
{
    Preconditions2 getSettings();
    
    void registerListener(final FeatureListener listener);
    
    Map getProperties(final String name);
    
    void fetch(final String name, final boolean flag, final Function1 callback);
    
    FeatureHandle getFeature(final String name);
    
    void addObserver(final Listener5 observer);
    
    ScheduledExecutorService newScheduler(final String name);
    
    void cancel(final String name);
    
    void cancelById(final UUID id);
    
    void register(final String name, final EventReceiver receiver);
    
    void removeObserver(final Listener5 observer);
    
    Logger22 getClock();
    
    ExecutorService newExecutor(final String name);
}
