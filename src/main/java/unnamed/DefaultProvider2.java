/*
 * Holds one static composition local, created when the class loads, whose default comes from
 * LazyDefaults.Companion.getFalseValue().
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;

import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class DefaultProvider2 {
    public static final ProvidableCompositionLocal provider;

    static {
        LazyDefaults defaults = LazyDefaults.Companion.getFalseValue();
        provider = CompositionLocalKt.staticCompositionLocalOf(defaults);
    }
}
