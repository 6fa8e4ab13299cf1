package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * List building and in-place list helpers.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /** A read-only list over the given items; an empty array gives the shared empty list. */
    public static <T> List<T> listOf(T[] items) {
        return items.length > 0 ? Collections.unmodifiableList(Arrays.asList(items)) : Collections.<T>emptyList();
    }

    public static <T> List<T> listOfItems(T[] items) {
        return listOf(items);
    }

    public static <T> List<T> of(T[] items) {
        return listOf(items);
    }

    public static List<Integer> of(int item) {
        return Collections.singletonList(item);
    }

    @SafeVarargs
    public static <T> ArrayList<T> arrayListOfItems(T... items) {
        return items.length == 0 ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(items));
    }

    /** A new empty list with room for as many elements as source has. */
    public static ArrayList newList(Collection<?> source) {
        return new ArrayList(source.size());
    }

    public static <T> List<T> toList(Collection<T> items) {
        return new ArrayList<T>(items);
    }

    /** Fails with NullPointerException for a null list. */
    public static <T> List<T> checkNotNull(List<T> list) {
        if (list == null) {
            throw new NullPointerException("list");
        }
        return list;
    }

    /** Removes and returns the last element; an empty list throws NoSuchElementException. */
    public static <T> T removeLast(List<T> list) {
        if (list.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return list.remove(list.size() - 1);
    }

    /** The element offset places from the end: 1 is the last one. */
    public static <T> T fromEnd(int offset, List<T> list) {
        return list.get(list.size() - offset);
    }

    public static <T> boolean addAll(Collection<? super T> destination, Iterable<? extends T> items) {
        if (items instanceof Collection) {
            return destination.addAll((Collection<? extends T>) items);
        }
        boolean changed = false;
        for (T item : items) {
            if (destination.add(item)) {
                changed = true;
            }
        }
        return changed;
    }

    public static <T> boolean addAllTo(Collection<? super T> destination, T[] items) {
        return destination.addAll(Arrays.asList(items));
    }

    /** Sorts in place; lists of one element or none are left as they are. */
    public static <T> void sortWith(Comparator<? super T> comparator, List<T> list) {
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }

    /** Removes every element the predicate accepts; returns whether any was removed. */
    public static <T> boolean updateWith(List<T> list, Function1<? super T, ?> predicate) {
        boolean removed = false;
        Iterator<T> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (Boolean.TRUE.equals(predicate.invoke(iterator.next()))) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }
}
