/*
 * Holds shared statics: two wrappers around MinFunction instances and a static composition local
 * whose default comes from SwitchSupplier(27).
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;

import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class DefaultSerializers {
    public static final FunctionRef defaultValue = new FunctionRef(MinFunction2.INSTANCE);
    public static final FunctionBox defaultNamespace = new FunctionBox(MinFunction.INSTANCE);
    public static final ProvidableCompositionLocal lazyHandler;

    static {
        // The created state holder is not kept, so only the call's side effects remain.
        StateFlowFactory.createStateHolder(new SwitchSupplier(26));
        SwitchSupplier supplier = new SwitchSupplier(27);
        // A static composition local does not track readers, so providing a new value recomposes
        // the whole provided subtree.
        lazyHandler = CompositionLocalKt.staticCompositionLocalOf(supplier);
    }
}
