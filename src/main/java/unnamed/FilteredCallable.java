package unnamed;

import com.datadog.android.api.context.DatadogContext;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Pair;

/**
 * Callable that reads a Datadog context for the stored set, but only while the core's initialized
 * flag is set; otherwise it returns null. Kind 0 also creates a writer for that context and
 * returns both as a Pair. Any other kind returns the context alone.
 */
public final class FilteredCallable implements Callable {
    public final int kind;
    public final ContextSource source;
    public final Set items;

    public FilteredCallable(ContextSource contextSource, Set set, int i) {
        this.kind = i;
        this.source = contextSource;
        this.items = set;
    }

    @Override
    public Object call() {
        switch (this.kind) {
            case 0:
                Object obj = null;
                // The flag is read each time call runs, not at construction, so the result
                // reflects the state at call time.
                if (this.source.core.initialized.get()) {
                    DatadogContext context = this.source.contextProvider.provide(this.items);
                    obj = new Pair(context, this.source.writerFactory.createWriter(context));
                }
                return obj;
            default:
                if (this.source.core.initialized.get()) {
                    return this.source.contextProvider.provide(this.items);
                }
                return null;
        }
    }
}
