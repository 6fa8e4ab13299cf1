/*
 * Interceptor that hands each Invocation to a wrapped function and returns whatever the function
 * returns.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class FunctionInterceptor implements Interceptor {
    public final Function1 function;

    public FunctionInterceptor(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object intercept(Invocation invocation) {
        return this.function.invoke(invocation);
    }
}
