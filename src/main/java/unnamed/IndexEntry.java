package unnamed;

/**
 * An avatar entry: first is the avatar source (URL or value), second the display initial or
 * name, third the colour or priority value. mask is the defaults mask its Kotlin-side callers pass
 * along, kept as given.
 */
public final class IndexEntry {
    public final Object first;
    public final String second;
    public final Integer third;
    public final int mask;

    public IndexEntry(Object first, String second, Integer third, int mask) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.mask = mask;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IndexEntry)) {
            return false;
        }
        IndexEntry that = (IndexEntry) other;
        return java.util.Objects.equals(first, that.first) && java.util.Objects.equals(second, that.second)
                && java.util.Objects.equals(third, that.third);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(first, second, third);
    }

    @Override
    public String toString() {
        return "IndexEntry(first=" + first + ", second=" + second + ", third=" + third + ")";
    }
}
