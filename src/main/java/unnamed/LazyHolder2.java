/*
 * Exposes a Lazy built by StateFlowFactory.create in PUBLICATION mode, whose initializer yields
 * AudioStatusSerializer.INSTANCE.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public abstract class LazyHolder2 {
    public static final LazyHolder2Companion Companion = new LazyHolder2Companion();
    public static final Lazy lazyValue = StateFlowFactory.create(LazyThreadSafetyMode.PUBLICATION, () -> AudioStatusSerializer.INSTANCE);
}
