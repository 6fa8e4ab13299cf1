/*
 * Holds a shared default list, initialised to Kotlin's empty list.
 */
package unnamed;

import java.util.List;

public abstract class DefaultLists {

    public static List defaultItems = kotlin.collections.CollectionsKt.emptyList();
}
