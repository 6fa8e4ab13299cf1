/*
 * Defines a static composition local whose default value comes from a SwitchSupplier built with
 * 11; that default applies wherever no provider sets a value.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;

import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class SharedHolder2 {
    public static final ProvidableCompositionLocal SHARED;

    static {
        SwitchSupplier supplier = new SwitchSupplier(11);
        SHARED = CompositionLocalKt.staticCompositionLocalOf(supplier);
    }
}
