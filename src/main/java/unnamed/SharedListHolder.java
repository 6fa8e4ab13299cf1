/*
 * Returns the list held by the static mfg, read through getValue on each getList call and cast to
 * List.
 */
package unnamed;

import java.util.List;

public final class SharedListHolder {
    public static final SharedListHolder INSTANCE = new SharedListHolder();
    public static final mfg lazyList = u4a.b(i41.M);

    public static List getList() {
        return (List) SharedListHolder.lazyList.getValue();
    }
}
