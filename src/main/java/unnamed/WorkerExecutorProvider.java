/*
 * Factory that builds a new WorkDispatcher on each get, pulling an Executor, a WorkQueue, a
 * BoundedCounter and two WorkHandlers from its five injected providers. Nothing is cached here, so
 * every call asks each provider afresh; whether those return shared instances is up to the
 * providers.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class WorkerExecutorProvider implements Provider2 {
    public final ProviderHolder4 executorProvider;
    public final ProviderHolder4 workQueueProvider;
    public final ServiceProviderFactory counterProvider;
    public final ProviderHolder4 workHandlerProvider;
    public final ProviderHolder4 secondWorkHandlerProvider;

    public WorkerExecutorProvider(ProviderHolder4 provider4, ProviderHolder4 provider42, ServiceProviderFactory serviceProviderFactory, ProviderHolder4 provider43, ProviderHolder4 provider44) {
        this.executorProvider = provider4;
        this.workQueueProvider = provider42;
        this.counterProvider = serviceProviderFactory;
        this.workHandlerProvider = provider43;
        this.secondWorkHandlerProvider = provider44;
    }

    public final Object get() {
        // Argument order matters: the fourth and fifth providers both yield a WorkHandler, so
        // swapping them still compiles but changes which handler fills which slot.
        return new WorkDispatcher((Executor) this.executorProvider.get(), (WorkQueue) this.workQueueProvider.get(), (BoundedCounter) this.counterProvider.get(), (WorkHandler) this.workHandlerProvider.get(), (WorkHandler) this.secondWorkHandlerProvider.get());
    }
}
