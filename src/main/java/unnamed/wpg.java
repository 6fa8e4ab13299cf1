/*
 * Holds an immutable pair of packed unit values for a first-line indent and a rest-of-lines
 * indent, with a shared ZERO built from two packed zeros.
 */
package unnamed;

public final class wpg {
    public static final wpg ZERO;
    public final long firstLine;
    public final long restLine;

    static {
        ZERO = new wpg(ViewAlphaHelper.packInt(0), ViewAlphaHelper.packInt(0));
    }

    public wpg(long firstLine, long restLine) {
        super();
        this.firstLine = firstLine;
        this.restLine = restLine;
    }

    @Override  // java.lang.Object
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof wpg)) {
            return false;
        }
        // Each field is compared with UnitValue.isEqual rather than with raw ==.
        if(!UnitValue.isEqual(this.firstLine, ((wpg)other).firstLine)) {
            return false;
        }
        if(!UnitValue.isEqual(this.restLine, ((wpg)other).restLine)) {
            return false;
        }
        return true;
    }

    @Override  // java.lang.Object
    public final int hashCode() {
        UnitMask[] masks = UnitValue.masks;
        int firstHash = Long.hashCode(this.firstLine);
        // Combines the two field hashes as first * 31 + rest, so firstHash 2 and restHash 5 give
        // 67, and swapping the fields usually changes the hash.
        return Long.hashCode(this.restLine) + firstHash * 0x1F;
    }

    @Override  // java.lang.Object
    public final String toString() {
        return "TextIndent(firstLine=" + UnitValue.describe(this.firstLine) + ", restLine=" + UnitValue.describe(this.restLine) + ")";
    }
}
