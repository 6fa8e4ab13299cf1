/*
 * Static helpers that turn arrays into lists, sets, sequences and strings, with bounds-checked
 * lookups and range copies. The int-array entry points asList, toList and listOfInts all delegate
 * to toIntList, which boxes each value into a fresh ArrayList. The collection builders choose by
 * length: an empty or one-element array gets an immutable Collections result, while a longer one
 * gets a new mutable copy. asList and asIterable instead return views that write through to the
 * array. Each method works only on its arguments, and openUrl is the one Android helper.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * Array views, copies and conversions to lists and sets.
 */
public final class ArrayUtils {
    /**
     * The private constructor keeps the class from being instantiated.
     */
    private ArrayUtils() {
    }

    /** Fails with NullPointerException for a null array; returns it otherwise. */
    public static <T> T[] validate(T[] array) {
        if (array == null) {
            throw new NullPointerException("array");
        }
        return array;
    }

    /** A list view backed by the array. */
    public static <T> List<T> asList(T[] array) {
        // Arrays.asList writes through: set on the list changes the array, and add or remove
        // throws UnsupportedOperationException.
        return Arrays.asList(array);
    }

    public static List<Integer> asList(int[] array) {
        return toIntList(array);
    }

    public static <T> Iterable<T> asIterable(final T[] array) {
        // A non-empty array gives the same write-through view as asList, and an empty one gives
        // the shared empty list.
        return array.length == 0 ? Collections.<T>emptyList() : Arrays.asList(array);
    }

    public static <T> List<T> toList(T[] array) {
        // Mutability depends on length: with zero or one element, add throws, and with two or more
        // the ArrayList is a separate copy that can change freely without touching the array.
        switch (array.length) {
            case 0:
                return Collections.emptyList();
            case 1:
                return Collections.singletonList(array[0]);
            default:
                return new ArrayList<T>(Arrays.asList(array));
        }
    }

    public static List<Integer> toList(int[] array) {
        return toIntList(array);
    }

    public static List<Integer> toIntList(int[] array) {
        // Sized to the array length so adding never resizes; an empty array gives an empty but
        // mutable list.
        ArrayList<Integer> list = new ArrayList<>(array.length);
        for (int value : array) {
            list.add(value);
        }
        return list;
    }

    public static List<Integer> listOfInts(int[] array) {
        return toIntList(array);
    }

    public static List<String> toStringList(String[] array) {
        return toList(array);
    }

    @SafeVarargs
    public static <T> ArrayList<T> toArrayList(T... items) {
        // The varargs array is copied so the returned list can grow, unlike a bare Arrays.asList
        // view.
        return new ArrayList<T>(Arrays.asList(items));
    }

    /** The non-null elements, in order. */
    public static <T> List<T> nonNullList(T[] array) {
        ArrayList<T> list = new ArrayList<>();
        for (T item : array) {
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    /** A set of the elements in array order; duplicates collapse. */
    public static <T> Set<T> toSet(T[] array) {
        // LinkedHashSet keeps first-occurrence order, so {b, a, b} gives [b, a]; the mutability
        // split by length matches toList.
        switch (array.length) {
            case 0:
                return Collections.emptySet();
            case 1:
                return Collections.singleton(array[0]);
            default:
                return new LinkedHashSet<T>(Arrays.asList(array));
        }
    }

    public static <T> Set<T> setOf(T[] array) {
        // The length check repeats toSet's case 0, so the result equals toSet(array).
        return array.length > 0 ? toSet(array) : Collections.<T>emptySet();
    }

    public static <T> Set<T> asSet(T[] array) {
        return toSet(array);
    }

    public static <T> Sequence<T> toSequence(final T[] array) {
        return new Sequence<T>() {
            @Override
            public Iterator<T> iterator() {
                // Each call starts a new pass over the array, so the sequence can be iterated
                // again and sees later writes to the array.
                return Arrays.asList(array).iterator();
            }
        };
    }

    /** Adds every element of array to destination. */
    public static <T> boolean addAll(T[] array, Collection<? super T> destination) {
        // The result is true only if destination changed, so a set that already holds every
        // element returns false.
        return destination.addAll(Arrays.asList(array));
    }

    public static <T> boolean contains(T element, T[] array) {
        // Matching goes through indexOf and equals, whereas the int overload below compares with
        // ==.
        return indexOf(array, element) >= 0;
    }

    public static boolean contains(int element, int[] array) {
        for (int value : array) {
            if (value == element) {
                return true;
            }
        }
        return false;
    }

    /** Index of the first element equal to element, or -1. */
    public static <T> int indexOf(T[] array, T element) {
        for (int i = 0; i < array.length; i++) {
            // A null element matches only null slots; otherwise element's own equals decides.
            if (element == null ? array[i] == null : element.equals(array[i])) {
                return i;
            }
        }
        return -1;
    }

    public static <T> T get(int index, T[] array) {
        // There is no check of its own: an index outside the array throws
        // ArrayIndexOutOfBoundsException.
        return array[index];
    }

    public static int get(int index, int[] array) {
        return array[index];
    }

    public static <T> T elementAt(int index, T[] array) {
        return array[index];
    }

    public static <T> T elementAt(int index, List<T> list) {
        return list.get(index);
    }

    public static <T> T getOrNull(int index, T[] array) {
        // Null comes back both for an out-of-range index and for a stored null, so callers cannot
        // tell the two apart.
        return index >= 0 && index < array.length ? array[index] : null;
    }

    public static <T> T getOrNull(int index, List<T> list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static <T> T first(T[] array) {
        if (array.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        return array[0];
    }

    public static <T> T first(List<T> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    public static <T> T firstOrNull(T[] array) {
        // As with getOrNull, a null first element reads the same as an empty array.
        return array.length == 0 ? null : array[0];
    }

    public static <T> T last(T[] array) {
        if (array.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        return array[array.length - 1];
    }

    public static <T> T last(List<T> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    /** The only element; an empty array or one with more elements throws. */
    public static <T> T onlyElement(T[] array) {
        if (array.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        if (array.length > 1) {
            throw new IllegalArgumentException("Array has more than one element.");
        }
        return array[0];
    }

    /** Elements from (inclusive) to to (exclusive), in a new array of the same type. */
    public static byte[] copyRange(int from, byte[] array, int to) {
        // Only to is checked here; a negative from, or from greater than to, is left to
        // Arrays.copyOfRange to reject. Example: copyRange(1, {5, 6, 7}, 3) gives {6, 7}.
        if (to > array.length) {
            throw new IndexOutOfBoundsException("toIndex (" + to + ") is greater than size (" + array.length + ").");
        }
        return Arrays.copyOfRange(array, from, to);
    }

    public static <T> T[] sliceRange(int from, int to, T[] array) {
        if (to > array.length) {
            throw new IndexOutOfBoundsException("toIndex (" + to + ") is greater than size (" + array.length + ").");
        }
        return Arrays.copyOfRange(array, from, to);
    }

    /** Copies source[start, end) into destination at destinationOffset; returns destination. */
    public static int[] copy(int destinationOffset, int start, int end, int[] source, int[] destination) {
        // It copies end - start elements; arraycopy throws if either range runs off its array, and
        // overlapping ranges in one array copy correctly.
        System.arraycopy(source, start, destination, destinationOffset, end - start);
        return destination;
    }

    /**
     * Joins the elements, each through transform (or its string form when transform is null),
     * between prefix and postfix. mask only records which arguments the caller left at default.
     */
    public static String joinToString(Object[] array, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1 transform, int mask) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        // The separator goes only before the second and later elements: {1, 2, 3} with ", ", "["
        // and "]" gives "[1, 2, 3]", and an empty array gives prefix followed by postfix.
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                builder.append(separator);
            }
            Object element = array[i];
            // String.valueOf turns a null element, or a null result from transform, into "null".
            builder.append(transform != null ? String.valueOf(transform.invoke(element)) : String.valueOf(element));
        }
        builder.append(postfix);
        return builder.toString();
    }

    /** Opens url in whatever app handles it (normally the browser). */
    public static void openUrl(Activity activity, String url) {
        // If no installed app handles the URI, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
