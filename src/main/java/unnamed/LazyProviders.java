package unnamed;

public abstract class LazyProviders {
    public static final SynchronizedLazy lazyFirst;
    public static final SynchronizedLazy lazySecond;

    static {
        // Both holders are assigned once during class initialization and never replaced.
        SynchronizedLazy syncLazy = LazyFactory.createStateHolder(new ChannelFactory(13));
        lazyFirst = syncLazy;
        SynchronizedLazy syncLazy2 = LazyFactory.createStateHolder(new ChannelFactory(14));
        lazySecond = syncLazy2;
    }
}
