package unnamed;

import java.util.NoSuchElementException;

/**
 * Throw helpers shared by the collection, adapter and view-model code: each one always throws the
 * named exception with the given message.
 */
public final class ExceptionHelper {
    private ExceptionHelper() {
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void indexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void unsupported() {
        throw new UnsupportedOperationException();
    }

    public static void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }
}
