/*
 * Holds one shared empty list for default values.
 */
package unnamed;

import java.util.List;

public abstract class ListDefaults {
    /**
     * Kotlin's emptyList returns an immutable list, so callers cannot add to it.
     */
    public static List EMPTY_LIST = kotlin.collections.CollectionsKt.emptyList();
}
