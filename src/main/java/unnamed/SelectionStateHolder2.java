/*
 * Tracks selection per integer index with one Boolean state flow each, created lazily as false on
 * first access. It also keeps a global Boolean flag and a shared flow of Unit change events.
 * insertAt toggles one index, and removeAt sets both the global flag and that index to true; each
 * then offers an event. clear sets every known index to false without touching the global flag or
 * emitting an event. getItems lists the indices currently true, in the map's insertion order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

public final class SelectionStateHolder2 implements ItemHolder
{
    public final FontListConsumer globalFlag = MutableStateFlowFactory.create(Boolean.FALSE);
    /**
     * insertAt and removeAt emit through offer, which does not suspend; its result is not checked.
     */
    public final MutableSharedFlow changeEvents = FlowFactory.createSharedFlow(0, 1, null, 5);
    /**
     * Keys are boxed Integer indices and values are state flows. Insertion order is kept, and that
     * fixes the order getItems returns.
     */
    public final LinkedHashMap flagsByIndex = new LinkedHashMap();

    public SelectionStateHolder2()
    {

    }

    @Override
    public final FontListConsumer getOwner()
    {
        return globalFlag;
    }

    @Override
    public final MutableSharedFlow getState()
    {
        return changeEvents;
    }

    @Override
    public final PageMatcherB getItemAt(final int index)
    {
        final Integer indexKey = index;
        final LinkedHashMap parent = flagsByIndex;

        Object itemState = parent.get(indexKey);

        // Reading an unseen index creates and stores a false flow, so even a plain read adds a map
        // entry.
        if(itemState == null)
        {
            final Boolean defaultValue = Boolean.FALSE;
            itemState = MutableStateFlowFactory.create(defaultValue);
            parent.put(indexKey, itemState);
        }

        return (PageMatcherB)itemState;
    }

    @Override
    public final ArrayList getItems()
    {
        // Two passes: first keep entries whose flow is true, then map them to their Integer keys.
        // For example, flags {2: true, 0: false, 5: true} in that order give [2, 5].
        final Iterable iterable = flagsByIndex.entrySet();
        final Collection destination = new ArrayList();

        final Iterator iterator = iterable.iterator();

        while(iterator.hasNext())
        {
            final Object mapEntry = iterator.next();

            final Boolean checked = (Boolean)((FontListConsumer)(PageMatcherB)(((Map.Entry)mapEntry).getValue())).getValue();

            if(checked)
            {
                destination.add(mapEntry);
            }
        }

        final Collection endList = destination;
        final ArrayList endResult = new ArrayList(IterableUtils.sizeOrDefault(endList, 10));
        final Iterator iterator2 = endList.iterator();

        while(iterator2.hasNext())
        {
            final Map.Entry it = (Map.Entry)iterator2.next();
            final Object key = it.getKey();
            endResult.add((Integer)key);
        }

        return endResult;
    }

    @Override
    public final void insertAt(final int index)
    {
        final FontListConsumer itemState = (FontListConsumer)getItemAt(index);
        // Toggle: true becomes false and false becomes true. An unseen index starts false and so
        // becomes true.
        final boolean selected = (Boolean)itemState.getValue();

        final boolean negativeSelected = !selected;

        itemState.setState(null, negativeSelected);

        final Unit uResult = Unit.INSTANCE;

        final MutableSharedFlow changesFlow = changeEvents;

        changesFlow.offer(uResult);
    }

    @Override
    public final void removeAt(final int index)
    {
        final Boolean state = Boolean.TRUE;
        final FontListConsumer deselectionFlag = globalFlag;
        deselectionFlag.getClass();
        // removeAt sets rather than toggles, so calling it twice still leaves the index true.
        deselectionFlag.setState(null, state);

        final FontListConsumer selectionFlag = (FontListConsumer)getItemAt(index);
        selectionFlag.setState(null, state);

        final Unit uResult = Unit.INSTANCE;

        final MutableSharedFlow changesFlow = changeEvents;

        changesFlow.offer(uResult);
    }

    @Override
    public final void clear()
    {
        final Collection states = flagsByIndex.values();

        final Iterator iterator = states.iterator();

        while(iterator.hasNext())
        {
            final Object it = iterator.next();
            final FontListConsumer flagState = (FontListConsumer)it;
            final Boolean disabledState = Boolean.FALSE;
            flagState.getClass();
            // Entries stay in the map after clear. getItems then returns an empty list, and later
            // reads get the same flow objects back.
            flagState.setState(null, disabledState);
        }
    }
}
