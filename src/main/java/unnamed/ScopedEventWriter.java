/*
 * Runs a caller's block through a task executor under a task named after the event.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScopedEventWriter implements Function1 {
    public final Executor executor;
    public final ItemMatcher scope;
    public final Object key;
    public final String eventName;
    public final Logger22 options;

    public ScopedEventWriter(final TaskExecutor taskExecutor, final ItemMatcher scope, final Object key, final String eventName, final Logger22 options) {
        // Every argument except scope must be non-null; getClass throws NullPointerException on
        // null.
        taskExecutor.getClass();
        key.getClass();
        eventName.getClass();
        options.getClass();
        this.executor = taskExecutor;
        this.scope = scope;
        this.key = key;
        this.eventName = eventName;
        this.options = options;
    }

    @Override
    public final Object invoke(final Object o) {
        final Function1 function1 = (Function1)o;
        function1.getClass();
        // The task name is eventWriteScopeInvoke- followed by the event name, for example
        // eventWriteScopeInvoke-open. This writer and the block are passed together to
        // TaskRunnable2.
        AnalyticsMapper.execute(this.executor, StringBuilderUtils.concat("eventWriteScopeInvoke-", this.eventName), this.options, new TaskRunnable2(11, this, function1));
        return Unit.INSTANCE;
    }
}
