/*
 * Groups a slot's index, label, capacity and owner with an empty listener list and one fresh
 * HandlerEntry for each entry in the shared provider list.
 */
package unnamed;

import java.util.ArrayList;

public final class ProviderSlot {
    public int index;
    public final String label;
    public final int capacity;
    public final Variance owner;
    public final ArrayList listeners;
    public final ArrayList handlers;

    public ProviderSlot(final int index, final String label, final int capacity, final Variance owner) {
        // Throws NullPointerException on a null label before any field is set.
        label.getClass();
        this.index = index;
        this.label = label;
        this.capacity = capacity;
        this.owner = owner;
        this.listeners = new ArrayList(1);
        ProviderEntry.instance.getClass();
        final Iterable list = SharedListHolder.getList();
        // Initial capacity comes from sizeOrDefault on the shared list, with 10 as the default.
        final ArrayList<HandlerEntry> collection = new ArrayList<HandlerEntry>(IterableUtils.sizeOrDefault(list, 10));
        // one handler per registered provider entry
        for (final ProviderEntry entry : (Iterable<ProviderEntry>) list) {
            ((ProviderEntryImpl) entry).getClass();
            collection.add(new HandlerEntry());
        }
        this.handlers = collection;
    }
}
