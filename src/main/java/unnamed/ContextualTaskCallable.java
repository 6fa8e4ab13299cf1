/*
 * Runs a request through `RequestExecutor.execute` as a `Callable`, using the key, Android context
 * and limit it was built with. The mode picks how the payload is read: mode 0 treats it as a
 * single `RequestItem`, and any other mode treats it as an `ArrayList` of items.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class ContextualTaskCallable implements Callable {

    public final String key;
    public final Object payload;
    public final Context context;
    public final int limit;
    public final int mode;

    public ContextualTaskCallable(String key, Context context, Object payload, int limit, int mode) {
        this.mode = mode;
        this.key = key;
        this.context = context;
        this.payload = payload;
        this.limit = limit;
    }

    @Override
    public final Object call() {
        int mode = this.mode;
        int limit = this.limit;
        Object payload = this.payload;
        Context context = this.context;
        String key = this.key;
        switch (mode) {
            case 0: {
                // Mode 0 wraps the one item in an unmodifiable one-element list. A null payload
                // throws `NullPointerException` here, and nothing in this branch catches
                // exceptions, so they reach the caller of `call`.
                Object[] items = {(RequestItem) payload};
                ArrayList list = new ArrayList(1);
                Object item = items[0];
                Objects.requireNonNull(item);
                list.add(item);
                return RequestExecutor.execute(key, context, Collections.unmodifiableList(list), limit);
            }
            default: {
                TaskResult result;
                // In other modes, any `Throwable` from the cast or the execution is swallowed and
                // turned into `TaskResult(-3)`, so the caller always gets a result.
                try {
                    result = RequestExecutor.execute(key, context, (ArrayList) payload, limit);
                } catch (Throwable unused) {
                    result = new TaskResult(-3);
                }
                return result;
            }
        }
    }
}
