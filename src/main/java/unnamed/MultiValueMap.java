/*
 * Treats each value in a HashTable as either one object or a HorizontalHistory list of objects.
 * removeLast pops the newest item stored under the null key, collapsing a list back to a single
 * value as it shrinks. flattenValues gathers every stored item into one list. Instances only wrap
 * a table, and they compare, hash and print through it.
 */
package unnamed;

public final class MultiValueMap {
    public final HashTable map;

    public MultiValueMap(final HashTable map) {
        this.map = map;
    }

    /**
     * Only the null key is read. With no entry the result is null; a single value is removed and
     * returned; from a list the last element is removed and returned. Example: [a, b] returns b
     * and stores a itself in place of the list, while [a] returns a and removes the key. An empty
     * list stored there triggers a warning, is left in place, and null is returned.
     */
    public static final Object removeLast(final HashTable map) {
        final Object value = map.get(null);
        if (value == null) {
            return null;
        }
        if (value instanceof HorizontalHistory) {
            final HorizontalHistory list = (HorizontalHistory) value;
            if (!list.isEmpty()) {
                final int lastIndex = list.size - 1;
                final Object result = list.get(lastIndex);
                list.removeAt(lastIndex);
                if (list.isEmpty()) {
                    map.remove(null);
                }
                if (list.size == 1) {
                    map.put(null, list.single());
                }
                return result;
            }
            ErrorReporter.warn("List is empty.");
            return null;
        } else {
            map.remove(null);
            return value;
        }
    }

    public static final HorizontalHistory flattenValues(final HashTable map) {
        if (map.isEmpty()) {
            // An empty table gets a shared constant back, unlike the fresh list built otherwise.
            final HorizontalHistory empty = Lists.EMPTY;
            return empty;
        } else {
            final HorizontalHistory builder = new HorizontalHistory();
            final Object[] list = map.values;
            final long[] controlBytes = map.controlBytes;
            final int lastIndex = controlBytes.length - 2;
            if (lastIndex >= 0) {
                int i = 0;
                while (true) {
                    long slot = controlBytes[i];
                    // Scan each group of 8 control bytes for occupied slots
                    if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                        // Gives the number of slots checked in this group: 8 while i is below
                        // lastIndex and 7 when i equals lastIndex, because ~(i - lastIndex) >>> 31
                        // is 0 for a negative difference and 1 for zero.
                        final int emptyCount = 8 - (~(i - lastIndex) >>> 31);
                        for (int j = 0; j < emptyCount; j++) {
                            // A byte below 128 marks a filled slot whose value sits at index i * 8
                            // + j; slot then shifts right by eight bits to expose the next byte.
                            if ((slot & 0xffL) < 128L) {
                                final Object value = list[(i << 3) + j];
                                // List values are expanded in their own order, and other values
                                // are added as single items.
                                if (value instanceof HorizontalHistory) {
                                    builder.addAll((HorizontalHistory) value);
                                } else {
                                    builder.add(value);
                                }
                            }
                            slot >>= 8;
                        }
                        // Only the group at lastIndex checks fewer than eight slots, so finishing
                        // it ends the scan.
                        if (emptyCount != 8) {
                            break;
                        }
                    }
                    if (i == lastIndex) {
                        break;
                    }
                    i++;
                }
            }
            return builder;
        }
    }

    @Override
    public final boolean equals(final Object other) {
        return (other instanceof MultiValueMap) && this.map.equals(((MultiValueMap) other).map);
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public final String toString() {
        return "MultiValueMap(map=" + this.map + ")";
    }
}
