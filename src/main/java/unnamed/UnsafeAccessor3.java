/*
 * Finds the Unsafe instance by reading each declared field of Unsafe through reflection and
 * returning the first whose value is an Unsafe, or null if none is; run lets this happen inside a
 * privileged action.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeAccessor3 implements PrivilegedExceptionAction {
    public static Unsafe getUnsafe() throws IllegalAccessException {
        for (Field field : Unsafe.class.getDeclaredFields()) {
            field.setAccessible(true);
            Object value = field.get(null);
            if (Unsafe.class.isInstance(value)) {
                return Unsafe.class.cast(value);
            }
        }

        return null;
    }

    @Override
    public final Object run() throws IllegalAccessException {
        return UnsafeAccessor3.getUnsafe();
    }
}
