package unnamed;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

/**
 * Three lazy values created once at class load, all with the same LazyThreadSafetyMode.
 */
public final class LazyHolders {
    public static final Lazy primaryLazy;
    public static final Lazy secondaryLazy;
    public static final Lazy tertiaryLazy;

    static {
        var lazyMode = LazyThreadSafetyMode.NONE;
        primaryLazy = StateFlowFactory.create(lazyMode,  LogMessage.primaryInitializer);
        secondaryLazy = StateFlowFactory.create(lazyMode,  LogMessage.secondaryInitializer);
        tertiaryLazy = StateFlowFactory.create(lazyMode,  LogMessage.tertiaryInitializer);
    }

}
