/*
 * Static holder for a composition local whose default comes from a lazy service factory built with
 * the argument 27, plus one shared stub factory.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;

import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class JsonAdapters {
    public static final ProvidableCompositionLocal serializer;
    public static final NamedStubFactory factory;

    static {
        LazyServiceFactory lazyServiceFactory = new LazyServiceFactory(27);
        serializer = CompositionLocalKt.staticCompositionLocalOf(lazyServiceFactory);
        factory = new NamedStubFactory();
    }
}
