/*
 * Turns a map into a list of Kotlin Pairs in the map's iteration order. No entries yields the
 * shared empty list, one entry yields a one-element list, and more entries yield a presized
 * ArrayList. For example, {a=1, b=2} becomes [(a, 1), (b, 2)].
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public class MapPairConverter extends DefaultKeyframeList {
    public MapPairConverter() {
        super(0);
    }

    public static List toPairList(Map map) {
        int size = map.size();
        if (size == 0) {
            return EmptyCollections.EMPTY;
        }
        Iterator it = map.entrySet().iterator();
        // Checked again because size and iteration may disagree; no entries still gives the empty
        // list.
        if (!it.hasNext()) {
            return EmptyCollections.EMPTY;
        }
        Map.Entry entry = (Map.Entry) it.next();
        if (!it.hasNext()) {
            return kotlin.collections.a.c(new Pair(entry.getKey(), entry.getValue()));
        }
        // Presized to size; the do-while may run its body first because hasNext was just true.
        ArrayList arrayList = new ArrayList(size);
        arrayList.add(new Pair(entry.getKey(), entry.getValue()));
        do {
            Map.Entry entry2 = (Map.Entry) it.next();
            arrayList.add(new Pair(entry2.getKey(), entry2.getValue()));
        } while (it.hasNext());
        return arrayList;
    }
}
