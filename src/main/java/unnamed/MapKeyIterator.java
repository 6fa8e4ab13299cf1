/*
 * Iterates once over the single element a map holds, returning map.element on the first next call.
 * The map's modification count is captured at construction and rechecked by next and remove. Any
 * change to the map after the iterator was created therefore makes those calls throw
 * ConcurrentModificationException.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class MapKeyIterator implements Iterator
{
    public final SingleEntryMap map;
    public final int expectedModCount;

    public MapKeyIterator(final SingleEntryMap t_map)
    {
        map = t_map;

        final int modCount = SingleEntryMap.getModCount(t_map);

        expectedModCount = modCount;
    }

    public final void checkForComodification()
    {
        final SingleEntryMap map = this.map;

        final int modCount = SingleEntryMap.readModCount(map);

        final int expected = expectedModCount;

        if (modCount != expected)
        {
            final StringBuilder sb = new StringBuilder();
            sb.append("ModCount: ");
            sb.append(SingleEntryMap.peekModCount(map));
            sb.append("; expected: ");
            sb.append(expected);

            final String s = sb.toString();

            throw new ConcurrentModificationException(s);
        }
    }

    public boolean exhausted;

    @Override
    public final boolean hasNext()
    {
        return !exhausted;
    }

    @Override
    public final Object next()
    {
        final Object ret;

        // A second call to next goes to ErrorThrower. null is returned only if that call does not
        // throw.
        if (exhausted)
        {
            ErrorThrower.throwNoSuchElement();
            ret = null;
        }
        else
        {
            // exhausted is set before the check, so even if the check throws, hasNext reports
            // false afterwards.
            exhausted = true;
            checkForComodification();

            ret = map.element;
        }

        return ret;
    }

    @Override
    public final void remove()
    {
        // remove clears the whole map and updates neither expectedModCount nor exhausted.
        checkForComodification();
        map.clear();
    }
}
