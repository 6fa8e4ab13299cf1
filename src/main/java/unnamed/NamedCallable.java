/*
 * Callable wrapper that forwards call to a RumEventTask and exposes a name fixed at construction.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Callable that delegates to another callable and carries a sanitized, locale-normalized name.
 */
public final class NamedCallable implements Named, Callable
{
    public final String name;
    public final RumEventTask delegate;
    
    public NamedCallable(final String s, final RumEventTask delegate) {
        this.delegate = delegate;
        // Each match of Patterns2.emptyRegex becomes an underscore, then StringUtils2.normalize
        // runs with Locale.US passed on both sides.
        this.name = StringUtils2.normalize(Locale.US, Patterns2.emptyRegex.replace(s, "_"), Locale.US);
    }
    
    @Override
    public final Object call() {
        return this.delegate.call();
    }
    
    @Override
    public final String getName() {
        return this.name;
    }
}
