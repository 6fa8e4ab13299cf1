/*
 * Holds a static composition local whose default comes from a SwitchSupplier built with 25.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;

import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ReaderLocator {

    public static final ProvidableCompositionLocal LOCATOR = CompositionLocalKt.staticCompositionLocalOf(new SwitchSupplier(25));
}
