/*
 * Declares a shared static composition local whose default comes from a StyleFactory; changing its
 * provided value recomposes the whole providing subtree.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;

import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class DefaultClient {

    public static final ProvidableCompositionLocal shared = CompositionLocalKt.staticCompositionLocalOf(new StyleFactory(7));
}
