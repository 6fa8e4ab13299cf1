package unnamed;

/**
 * Three lazy values created once at class load, all with the same LazyMode.
 */
public final class LazyHolders {
    public static final Lazy2 primaryLazy;
    public static final Lazy2 secondaryLazy;
    public static final Lazy2 tertiaryLazy;

    static {
        var lazyMode = LazyMode.NONE;
        primaryLazy = StateFlowFactory.create(lazyMode,  LogMessage.primaryInitializer);
        secondaryLazy = StateFlowFactory.create(lazyMode,  LogMessage.secondaryInitializer);
        tertiaryLazy = StateFlowFactory.create(lazyMode,  LogMessage.tertiaryInitializer);
    }

}
