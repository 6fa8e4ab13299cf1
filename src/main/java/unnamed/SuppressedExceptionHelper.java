/*
 * Adds and reads suppressed exceptions through reflective Method handles held in
 * SuppressedMethods. When a handle is null, adding does nothing and reading yields an empty list.
 * Reflective failures are rethrown unchanged, without wrapping.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public class SuppressedExceptionHelper {

    public SuppressedExceptionHelper() {}

    public void addSuppressed(final Throwable throwable, final Throwable throwable2) {
        try {
            // The getClass calls throw NullPointerException on a null argument before any
            // reflection happens.
            throwable.getClass();
            throwable2.getClass();
            Method method = SuppressedMethods.addSuppressed;
            if (method != null) {
                // An exception thrown inside addSuppressed arrives as InvocationTargetException,
                // which is a ReflectiveOperationException, and is rethrown as it is.
                method.invoke(throwable, throwable2);
            }
        } catch (ReflectiveOperationException e) {
            // sneakyThrow itself throws. The throw keyword here only satisfies the compiler.
            throw sneakyThrow(e);
        }
    }

    public List getSuppressed(final Throwable throwable) {
        try {
            List suppressedExceptions;

            throwable.getClass();
            Method method = SuppressedMethods.getSuppressed;

            if (method != null) {
                Object result = method.invoke(throwable, null);
                if (result != null) {
                    // A null array result also gives the empty list, so callers never receive
                    // null.
                    suppressedExceptions = Arrays.asList(((Throwable[]) result));
                    suppressedExceptions.getClass();
                } else {
                    suppressedExceptions = EmptyList.INSTANCE;
                }
            } else {
                suppressedExceptions = EmptyList.INSTANCE;
            }
            return suppressedExceptions;
        } catch (ReflectiveOperationException e) {
            throw sneakyThrow(e);
        }
    }

    public SuppressedExceptionHelper(final int i) {}

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
