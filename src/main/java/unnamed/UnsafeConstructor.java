/*
 * Allocates objects by invoking a stored Method with the class and a constructor id, after
 * refusing types that TypedHolder3 describes as non-instantiable.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Creates instances through a reflective allocation method.
 */
public final class UnsafeConstructor extends InstanceAllocator {
    public final Method method;
    public final int constructorId;

    public UnsafeConstructor(Method method, int constructorId) {
        this.method = method;
        this.constructorId = constructorId;
    }

    @Override
    public final Object newInstance(Class c) throws IllegalAccessException, InvocationTargetException {
        String problem = TypedHolder3.describeNonInstantiable(c);
        // A non-null description means the type cannot be built; it is reported and null is
        // returned without invoking the method.
        if (problem != null) {
            ErrorReporter.reportUnsupported("UnsafeAllocator is used for non-instantiable type: " + problem);
            return null;
        }
        // The null receiver requires a static method; exceptions from the call propagate as
        // declared.
        return method.invoke(null, c, constructorId);
    }
}
