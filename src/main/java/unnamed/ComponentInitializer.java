package unnamed;

public final class ComponentInitializer
{
    /**
     * The Scranalytics module, made once on first get(). Callers fetch it before they touch the
     * Scranalytics timer, engine or log delivery.
     */
    public static final dagger.Lazy<ComponentInitializer> analytics = new dagger.Lazy<ComponentInitializer>() {
        private volatile ComponentInitializer instance;

        @Override
        public ComponentInitializer get() {
            ComponentInitializer result = instance;
            if (result == null) {
                synchronized (this) {
                    result = instance;
                    if (result == null) {
                        result = new ComponentInitializer();
                        instance = result;
                    }
                }
            }
            return result;
        }
    };

    /**
     * Installs the TimerRegistry in the shared timer store (EngineRegistryProvider.registry) only
     * while its target is null. Later calls change nothing.
     */
    public static void ensureInitialized() {
        final MultiTypeHandler a = EngineRegistryProvider.getRegistry();
        if ((TimerRegistry)a.target == null) {
            final ComponentInitializer initializer = ComponentInitializer.analytics.get();
            final TimerRegistry registry = new TimerRegistry();
            a.target = registry;
        }
    }
}
