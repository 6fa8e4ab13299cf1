/*
 * Static helpers over Iterables: a size lookup with a fallback value, and a one-level flatten of
 * nested iterables.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class IterableUtils extends CollectionUtils2 {
    public IterableUtils() {
        super(0);
    }

    public IterableUtils(int ignored) {
        super(0);
    }

    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        iterable.getClass();
        // Only Collections report a size; any other Iterable, even a non-empty one, gives
        // defaultSize and is never iterated.
        return iterable instanceof Collection?((Collection)iterable).size():defaultSize;
    }

    public static ArrayList flatten(Iterable iterable) {
        iterable.getClass();
        ArrayList result = new ArrayList();
        Iterator iterator = iterable.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            // Each element must itself be an Iterable, or the cast throws ClassCastException;
            // [[1,2],[3]] becomes [1,2,3].
            Iterable inner = (Iterable) element;
            kotlin.collections.CollectionsKt.addAll(result, inner);
        }

        return result;
    }
}
