/*
 * Builds two shared Lazy holders once, during class initialization, each via
 * LazyFactory.createStateHolder with a differently configured ChannelFactory.
 */
package unnamed;

import kotlin.Lazy;

public abstract class LazyProviders {
    public static final Lazy lazyFirst;
    public static final Lazy lazySecond;

    static {
        Lazy syncLazy = LazyFactory.createStateHolder(new ChannelFactory(13));
        lazyFirst = syncLazy;
        Lazy syncLazy2 = LazyFactory.createStateHolder(new ChannelFactory(14));
        lazySecond = syncLazy2;
    }
}
