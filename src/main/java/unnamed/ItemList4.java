/*
 * Wraps a list of ItemMessage values and hands a copy of it out as a completed Task. Built from an
 * ItemsRequest, it keeps the list as given unless bit 0x1 of the request's bit field marks a limit
 * as present; then every item at index limit or later is rebuilt with overLimit set and presence
 * bit 0x2 raised, while earlier items are kept as they are.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ItemList4 implements TaskResultConverter
{
    public final List items;
    public ItemList4(final ItemsRequest itemsResponse) {
        List items = itemsResponse.items;
        if ((itemsResponse.bitField0 & 0x1) == 0x1) {
            // Example: limit 2 over items a, b, c keeps a and b and rebuilds only c with
            // overLimit.
            final int limit = itemsResponse.limit;
            final List list = items;
            final List limitedItems = new ArrayList(CollectionUtils2.collectionSizeOrDefault(list, 10));
            final Iterator iterator = list.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                final Object next = iterator.next();
                // The index can only turn negative after int overflow, which is reported instead
                // of wrapping around.
                if (index < 0) {
                    CollectionsUtils.throwIndexOverflow();
                    throw null;
                }
                ItemMessage item = (ItemMessage)next;
                // Items past the limit are rebuilt with the over-limit flag set.
                if (index >= limit) {
                    final ItemBuilder itemBuilder = ItemMessage.newBuilder(item);
                    itemBuilder.bitField0 |= 2;
                    itemBuilder.overLimit = true;
                    item = itemBuilder.build();
                    // A rebuilt message that reports itself uninitialized is rejected rather than
                    // stored.
                    if (!item.isInitialized()) {
                        throw new MessageNotInitializedException();
                    }
                }
                limitedItems.add(item);
                ++index;
            }
            items = limitedItems;
        }
        this.items = items;
    }
    
    public ItemMessage getItem(final int n) {
        return (ItemMessage)this.items.get(n);
    }
    
    @Override
    public Object toTaskResult(final Task task) {
        final ArrayList list = new ArrayList();
        // The items are copied into a new list, so the task result and this object do not share
        // one list.
        list.addAll(this.items);
        return ViewAlphaHelper.completedTask(list);
    }

    public ItemList4(final List items) {
        this.items = items;
    }
}
