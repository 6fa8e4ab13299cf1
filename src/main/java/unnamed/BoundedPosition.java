/*
 * Holds a position and length pair tagged with a kind. It checks offsets against those bounds,
 * maps certain length values to fixed codes, and formats itself only for kind 0.
 */
package unnamed;

public final class BoundedPosition implements DensityHelper {
    /**
     * Kind 0, so toString gives the bracketed form with position 0 and length 0.
     */
    public static final BoundedPosition EMPTY = new BoundedPosition(0, 0, 0);
    public final int kind;
    public final int position;
    public final int length;

    /**
     * The single-argument form fixes kind 7 and position 2 and stores code as length, so toString
     * falls back to Object's default for it.
     */
    public BoundedPosition(int code) {
        this.kind = 7;
        this.position = 2;
        this.length = code;
    }

    @Override
    public int clampForward(int offset) {
        if (offset >= 0 && offset <= length) {
            OffsetChecks.checkForward(offset, position, offset);
        }
        return offset;
    }

    @Override
    public int clampBackward(int offset) {
        if (offset >= 0 && offset <= position) {
            OffsetChecks.checkBackward(offset, length, offset);
        }
        return offset;
    }

    public int getEncodingCode() {
        // Any length not listed, e.g. 3, yields 0.
        switch (length) {
            case 2:
                return 10;
            case 5:
                return 11;
            case 22:
                return 1073741824;
            case 23:
                return 15;
            case 29:
                return 12;
            case 42:
                return 16;
            default:
                return 0;
        }
    }

    @Override
    public String toString() {
        // Only kind 0 gets the named position and length text.
        switch (this.kind) {
            case 0:
                return StringBuilderUtils.appendAndBuild(new StringBuilder().append(BoundedPosition.class.getSimpleName())
                        .append("[position = ").append(position).append(", length = "), length, "]");
            default:
                return super.toString();
        }
    }

    public BoundedPosition(int position, int length, int kind) {
        this.kind = kind;
        this.position = position;
        this.length = length;
    }
}
