package unnamed;

/**
 * Pairs a Message2 value with an int index, both fixed at construction.
 */
public final class IndexedValue5 {
    public final int index;

    public final Object value;

    public IndexedValue5(Message2 value, int index) {
        this.value = value;
        this.index = index;
    }
}
