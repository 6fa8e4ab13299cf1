/*
 * Iterates by position over one of two sources chosen by `kind`: kind 0 walks the items list of a
 * SectionList, and any other kind walks an IndexedSource through count() and elementAt(). The
 * index only moves forward, one step per returned element.
 */
package unnamed;

import java.util.Iterator;

public final class IndexedIterator implements Iterator {
    public final int kind;
    public Iterable source;
    public int index;

    public IndexedIterator(IndexedSource indexedSource) {
        this.kind = 1;
        this.source = indexedSource;
        this.index = 0;
    }

    /**
     * Leaves source null and index 0, so a SectionList must be assigned to source before
     * iteration.
     */
    public IndexedIterator() {
        this.kind = 0;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.index < ((SectionList) this.source).items.size();
            default:
                {
                    IndexedSource indexedSource = (IndexedSource) this.source;
                    return this.index < indexedSource.count();
                }
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                {
                    // Past the end, the list's get throws IndexOutOfBoundsException before the
                    // index moves.
                    ListItem item = (ListItem) ((SectionList) this.source).items.get(this.index);
                    this.index++;
                    return item;
                }
            default:
                {
                    IndexedSource indexedSource = (IndexedSource) this.source;
                    int current = this.index;
                    int count = indexedSource.count();
                    int index2 = this.index;
                    IndexedElement element;
                    // Past the end, the message buffer is sized as the index's digit count plus
                    // 21, the length of the prefix; index 7 gives "Out of bounds index: 7". If
                    // fail returns, null is returned and the index does not move.
                    if (current < count) {
                        this.index = index2 + 1;
                        element = indexedSource.elementAt(index2);
                    } else {
                        int length = String.valueOf(index2).length();
                        ErrorReporter.fail(TextFormat.appendInt(new StringBuilder(length + 21), "Out of bounds index: ", index2));
                        element = null;
                    }
                    return element;
                }
        }
    }
}
