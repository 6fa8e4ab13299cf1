package unnamed;

public final class ComponentInitializer
{
    /**
     * Installs TimerFactory.instance only while the registry target is null. Later calls change
     * nothing.
     */
    public static void ensureInitialized() {
        final MultiAdapter a = RegistryHolder.registry;
        if ((TimerRegistry)a.target == null) {
            final ComponentInitializer initializer = (ComponentInitializer)InitializerProvider.provider.get();
            final int b = TimerRegistry.code;
            final TimerRegistry registry = TimerFactory.instance;
            a.target = registry;
        }
    }
}
