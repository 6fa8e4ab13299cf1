package unnamed;

import dagger.internal.Provider;

/**
 * One binding of an AppComponent, selected by its id. Nothing is built at construction; each get()
 * builds the binding afresh from the component's modules and other provider fields, so caching is
 * left to whatever wraps this provider (DoubleCheck or SingleCheck in ComponentProviders, or none
 * for the fields AppComponent stores unwrapped).
 */
public final class SwitchingProvider implements Provider {
    /**
     * The component whose modules and providers the binding is built from. Holders that keep a
     * SwitchingProvider (DelegateHolder, ModelHolder2) reach the component through this field.
     */
    public final AppComponent value;

    /**
     * The binding id. AppComponent's constructor hands out one id per provider field; the field's
     * position in the constructor has no say in what it returns.
     */
    public final int id;

    public SwitchingProvider(AppComponent component, int id) {
        this.value = component;
        this.id = id;
    }

    /**
     * Builds the binding for id. Callers cast the result to the type they read, so a case must
     * return exactly that type. An id without a case throws AssertionError naming the id, as
     * Dagger's own SwitchingProvider does.
     */
    @Override
    public final Object get() {
        AppComponent component = this.value;
        switch (this.id) {
            case 3:
                // annotationDaoProvider: the Room-backed store. No hand-written migrations are
                // supplied; SolvirelApp's builder rebuilds older schema versions destructively.
                return new RoomDocumentStore(component.application, java.util.Collections.emptyList(), Logger.INSTANCE, ResourceUtils.ioContext(component.resourceModule));
            case 4:
                // loggerProvider: Logger is a Kotlin object, so every caller shares its instance.
                return Logger.INSTANCE;
            case 8: {
                // apiResponseCacheProvider: the scope and both contexts come from the resource
                // module, the clock through clock(), which rejects a null clock.
                ResourceModule module = component.resourceModule;
                return new ApiResponseCache(component.application, ResourceUtils.applicationScope(module), ResourceUtils.ioContext(module), ResourceUtils.mainContext(module), component.clock());
            }
            case 9:
                // documentsDbAdapterProvider: the SQLite helper opens its database on the
                // application context.
                return new DocumentsDbAdapter(component.application);
            default:
                throw new AssertionError(this.id);
        }
    }
}
