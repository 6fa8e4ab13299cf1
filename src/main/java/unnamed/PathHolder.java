package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * A {@link PathShapes} backed by an android.graphics.Path. The RectF and corner-radius array are
 * allocated on first use by the rectangle helpers and then reused.
 */
public final class PathHolder implements PathShapes {
    public final Path path;
    public RectF rectF;
    public float[] radii;
    public Matrix matrix;

    public PathHolder(Path path) {
        this.path = path;
    }

    /**
     * Moves the whole path by a packed offset: x in the high 32 bits and y in the low 32 bits, each
     * as float bits.
     */
    public final void translate(long offset) {
        if (this.matrix == null) {
            this.matrix = new Matrix();
        } else {
            this.matrix.reset();
        }
        this.matrix.setTranslate(Float.intBitsToFloat((int) (offset >> 32)), Float.intBitsToFloat((int) (offset & 4294967295L)));
        this.path.transform(this.matrix);
    }
}
