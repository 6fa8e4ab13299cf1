/*
 * Holds an immutable pair of relative offsets, dx and dy, as a path action with value equality and
 * a readable toString.
 */
package unnamed;

public final class RelativeReflectiveQuadTo extends PageAction {
    public final float dx;
    public final float dy;

    public RelativeReflectiveQuadTo(float f, float f2) {
        super(1);
        this.dx = f;
        this.dy = f2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelativeReflectiveQuadTo)) {
            return false;
        }
        RelativeReflectiveQuadTo pathNode_RelativeReflectiveQuadTo = (RelativeReflectiveQuadTo) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode, so equal nodes hash alike.
        if (Float.compare(this.dx, pathNode_RelativeReflectiveQuadTo.dx) != 0) {
            return false;
        }
        return Float.compare(this.dy, pathNode_RelativeReflectiveQuadTo.dy) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.dy) + (Float.hashCode(this.dx) * 31);
    }

    @Override
    public final String toString() {
        return TextFormat.appendAndFinish(new StringBuilder("RelativeReflectiveQuadTo(dx=").append(this.dx).append(", dy="), this.dy, ')');
    }
}
