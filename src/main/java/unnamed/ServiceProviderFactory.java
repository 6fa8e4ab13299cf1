/*
 * Builds a new service on each get call from three injected providers, with kind choosing the
 * recipe. Kind 0 makes a ContextService from a Context, ServiceSettings and the third provider's
 * ServiceDependency. Any other kind makes a CompositeService from a new IndexedFactory and
 * ServiceComponent plus a store, data source and repository taken from the three providers.
 * Nothing is cached, so every call asks the providers again.
 */
package unnamed;

import android.content.Context;

public final class ServiceProviderFactory implements InstanceProvider {
    public final int kind;
    public final LazyProvider first;
    public final LazyProvider second;
    public final InstanceProvider third;

    public ServiceProviderFactory(LazyProvider first, LazyProvider second, InstanceProvider third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        InstanceProvider third = this.third;
        LazyProvider second = this.second;
        LazyProvider first = this.first;
        switch (kind) {
            case 0:
                {
                    Context context = (Context) first.get();
                    ServiceSettings settings = (ServiceSettings) second.get();
                    // The third provider must be a DependencyProvider, or the cast throws
                    // ClassCastException.
                    ServiceDependency dependency = (ServiceDependency) ((DependencyProvider) third).get();
                    return new ContextService(context, settings, dependency, 25);
                }
            // Every kind other than 0 takes this branch. The providers must then be a
            // StoreServiceProvider, a DataSourceProvider and a RepositoryProvider, in that order.
            default:
                {
                    IndexedFactory factory = new IndexedFactory(28);
                    ServiceComponent component = new ServiceComponent();
                    StoreService store = (StoreService) ((StoreServiceProvider) first).get();
                    DataSource dataSource = (DataSource) ((DataSourceProvider) second).get();
                    Repository repository = (Repository) ((RepositoryProvider) third).get();
                    return new CompositeService(factory, component, store, dataSource, repository);
                }
        }
    }
}
