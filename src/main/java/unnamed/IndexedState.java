package unnamed;

public final class IndexedState extends Object {

    public final int index;

    public final boolean enabled;

    /**
     * The first int is ignored; only the second is stored as index.
     */
    public IndexedState(int i, int i2, boolean z) {
        this.index = i2;
        this.enabled = z;
    }
}
