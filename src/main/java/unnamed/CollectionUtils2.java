package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Base of the collection helpers (lists and sets from arrays, size hints, index overflow);
 * {@link IterableUtils} builds on it.
 */
public class CollectionUtils2 {

    public CollectionUtils2(int ignored) {
    }

    /** A fixed-size list over the given elements; no elements give the empty list. */
    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return elements.length > 0 ? Arrays.asList(elements) : Collections.<T>emptyList();
    }

    /** The given elements that are not null, in order (as kotlin's listOfNotNull). */
    @SafeVarargs
    public static <T> List<T> listOfNotNull(T... elements) {
        java.util.ArrayList<T> result = new java.util.ArrayList<T>(elements.length);
        for (T element : elements) {
            if (element != null) {
                result.add(element);
            }
        }
        return result;
    }

    /** A fixed-size list view of the given elements. */
    @SafeVarargs
    public static <T> List<T> asList(T... elements) {
        return Arrays.asList(elements);
    }

    /** The given byte values, in order, as a list. */
    public static List<Integer> toByteArray(Integer[] values) {
        return Arrays.asList(values);
    }

    /** The elements in insertion order, without duplicates. */
    public static <T> Set<T> setOf(T[] elements) {
        return elements.length > 0 ? new LinkedHashSet<T>(Arrays.asList(elements)) : Collections.<T>emptySet();
    }

    /** A collection's size, else the given default (for sizing a result list). */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    /** Thrown when an index counted while iterating exceeds Integer.MAX_VALUE. */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
