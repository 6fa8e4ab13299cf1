/*
 * Wraps an insertion-ordered map of HolderEntry values. It can produce a copy whose entries keep
 * each key, nullability mode, unwrapped type and stability flag, but have both trailing boolean
 * arguments set to true.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TypeAdapterMapHolder {
    public final LinkedHashMap entries;

    public TypeAdapterMapHolder(LinkedHashMap entries) {
        this.entries = entries;
    }

    public final TypeAdapterMapHolder copy() {
        LinkedHashMap other = this.entries;
        // The new map is presized from the source size and filled in the source's iteration order,
        // so key order is kept.
        LinkedHashMap newEntries = new LinkedHashMap(CollectionsUtil.capacityFor(other.size()));
        Iterator it = other.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object key = entry.getKey();
            HolderEntry holderEntry = (HolderEntry) entry.getValue();
            NullabilityMode nullabilityMode = holderEntry.nullabilityMode;
            TypeInfo unwrappedType = holderEntry.unwrappedType;
            boolean isMarkedStable = holderEntry.markedStable;
            // Keys and the type and mode values are shared with the source; only the entry objects
            // and the map are new.
            newEntries.put(key, new HolderEntry(nullabilityMode, unwrappedType, isMarkedStable, true, true));
        }
        return new TypeAdapterMapHolder(newEntries);
    }
}
