/*
 * Gets the sun.misc.Unsafe instance by reflection. Each declared field of Unsafe is made
 * accessible and read as a static field, and the first value that is an Unsafe is returned, or
 * null if none is. run exposes the same lookup as a PrivilegedExceptionAction.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeAccessor2 implements PrivilegedExceptionAction<Object> {
    @Override
    public final Object run() throws IllegalAccessException {
        return getUnsafe();
    }

    public static Unsafe getUnsafe() throws IllegalAccessException {
        for (Field field : Unsafe.class.getDeclaredFields()) {
            field.setAccessible(true);
            Object obj = field.get(null);
            if (Unsafe.class.isInstance(obj))
                return Unsafe.class.cast(obj);
        }
        return null;
    }
}
