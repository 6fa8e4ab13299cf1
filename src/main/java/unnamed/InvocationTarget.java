/*
 * Records one reflective call, made up of the class, receiver, method and arguments, and prints it
 * for diagnostics.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InvocationTarget {
    public final Class<?> targetClass;
    public final Object target;
    public final Method method;
    public final List arguments;

    public InvocationTarget(Class<?> targetClass, Object target, Method method, ArrayList arguments) {
        this.targetClass = targetClass;
        this.target = target;
        this.method = method;
        // unmodifiableList is a read-only view, so callers cannot change the list through this
        // field, but changes to the passed ArrayList still show through.
        this.arguments = Collections.unmodifiableList(arguments);
    }

    @Override
    public final String toString() {
        // For example, the class java.lang.String, the method valueOf and the arguments [42] print
        // as "java.lang.String.valueOf() [42]".
        return String.format("%s.%s() %s", new Object[]{this.targetClass.getName(), this.method.getName(), this.arguments});
    }
}
