package unnamed;

/**
 * Holds a source together with a mutable index and payload.
 */
public final class IndexedValue2 {
    public final cqd source;
    public int index;
    public Object payload;

    public IndexedValue2(cqd source, int index, Object payload) {
        this.source = source;
        this.index = index;
        this.payload = payload;
    }
}
