/*
 * Immutable pair of a stroke width and a brush with value equality. Two strokes are equal when
 * fh6.b accepts their widths and their brushes are equal, and hashCode mixes the same two fields
 * so equal strokes hash alike.
 */
package unnamed;

public final class BorderStroke {
    public final float width;
    public final uqf brush;

    public BorderStroke(float f, uqf brush) {
        this.width = f;
        this.brush = brush;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BorderStroke)) {
            return false;
        }
        BorderStroke borderStroke = (BorderStroke) other;
        return fh6.b(this.width, borderStroke.width) && this.brush.equals(borderStroke.brush);
    }

    @Override
    public final int hashCode() {
        return this.brush.hashCode() + Float.hashCode(this.width) * 31;
    }

    @Override
    public final String toString() {
        return "BorderStroke(width=" + fh6.c(this.width) + ", brush=" + this.brush + ')';
    }
}
