/*
 * Holds one static composition local whose default value is supplied by a SwitchSupplier built
 * with 14.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ConverterHolder {
    public static final ProvidableCompositionLocal converter;

    static {
        SwitchSupplier source = new SwitchSupplier(14);
        converter = CompositionLocalKt.staticCompositionLocalOf(source);
    }
}
