/*
 * Abstract holder that exposes one shared static Lazy built from LazyDefaults.INSTANCE.
 */
package unnamed;

import kotlin.Lazy;

public abstract class ModuleHolder {
    public static final Lazy holder = StateFlowFactory.createStateHolder(LazyDefaults.INSTANCE);

    public ModuleHolder() {}
}
