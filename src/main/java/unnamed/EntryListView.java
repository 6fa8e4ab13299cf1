package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

/**
 * List view over the key/value pairs of an {@link EntryTable}, whose keys and values are stored
 * interleaved in a single array.
 */
public final class EntryListView extends ControllerInfoList {
    public final EntryTable table;

    public EntryListView(EntryTable table) {
        super();
        this.table = table;
    }

    @Override
    public final Object get(int i) {
        EntryTable table = this.table;
        // Bounds are the pair count, not the array length, because each pair takes two slots.
        com.google.common.base.Preconditions.checkElementIndex(i, table.size);
        Object[] entries = table.entries;
        // offset picks the key slot and offset ^ 1 the value slot. With offset 1 and i 2, the key
        // is at 5 and the value at 4. A null slot throws.
        return new AbstractMap.SimpleImmutableEntry<>(Objects.requireNonNull(entries[(i * 2) + table.offset]),
            Objects.requireNonNull(entries[(i * 2) + (table.offset ^ 1)]));
    }

    @Override
    public final boolean isRandomAccess() {
        return true;
    }

    @Override
    public final int size() {
        return this.table.size;
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}
