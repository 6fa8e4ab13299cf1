/*
 * Iterator over a flat key/value array in which each entry takes two adjacent slots, and each step
 * wraps the pair in a PairEntry.
 */
package unnamed;

public final class EntryIterator extends ArrayPairIterator {
    public final PairMap map;

    public EntryIterator(PairMap map) {
        this.map = map;
    }

    @Override
    public final Object next() {
        int index = this.index;
        // Index moves by two per call: index 4 reads key pairs[4] and value pairs[5], and the next
        // call starts at 6.
        this.index = index + 2;
        Object[] pairs = this.pairs;
        Object key = pairs[index];
        Object value = pairs[index + 1];
        PairMap map = this.map;
        return new PairEntry(map, key, value);
    }
}
