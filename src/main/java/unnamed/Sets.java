/*
 * Static factories that build either a hash set or an insertion-ordered linked hash set from
 * varargs.
 */
package unnamed;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class Sets extends SetsBase {
    public Sets() {
        super(0);
    }

    public static HashSet newHashSet(Object... objects) {
        // The capacity comes from CollectionsUtil.initialCapacity applied to the element count;
        // duplicate elements collapse into one entry.
        HashSet h = new HashSet<>(CollectionsUtil.initialCapacity(objects.length));
        ArrayUtils.addAll(objects, h);
        return h;
    }

    public static Set newLinkedHashSet(Object... objects) {
        LinkedHashSet h = new LinkedHashSet<>(CollectionsUtil.initialCapacity(objects.length));
        ArrayUtils.addAll(objects, h);
        return h;
    }

    public Sets(int i) {
        super(0);
    }
}
