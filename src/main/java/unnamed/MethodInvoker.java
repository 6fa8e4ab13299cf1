/*
 * Binds a reflected Method to a fixed receiver so call needs only the arguments.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInvoker extends ex1 implements al1 {
    public final Object target;

    public MethodInvoker(Method method, Object obj) {
        super(method, false, 4);
        this.target = obj;
    }

    @Override
    public final Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
        // Passes args to d, then to f with the bound target; the declared reflection exceptions
        // reach the caller.
        d(args);
        return f(this.target, args);
    }
}
