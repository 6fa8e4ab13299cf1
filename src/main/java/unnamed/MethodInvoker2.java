/*
 * Calls a reflected method with no receiver, as for static methods, after checking the argument
 * array.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInvoker2 extends ReflectiveCallable implements ReflectiveCaller {
    @Override
    public final Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
        // Throws NullPointerException when args is null, before validation or invocation.
        args.getClass();
        validateArgs(args);
        // Invoked without a receiver.
        return invokeMethod(null, args);
    }

    public MethodInvoker2(Method method, boolean flag, int index) {
        super(method, flag, index);
    }
}
