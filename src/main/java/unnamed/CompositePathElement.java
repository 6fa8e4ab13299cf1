/*
 * Groups path elements so that they draw in list order. Each one receives this element's matrix
 * together with the caller's draw state, level and canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;

public final class CompositePathElement extends PathElement {
    public final ArrayList<PathElement> paths;
    public final Matrix matrix;

    public CompositePathElement(ArrayList<PathElement> arrayList, Matrix matrix) {
        // Only the reference to the list is stored, so elements added to that list later are drawn
        // too.
        this.paths = arrayList;
        this.matrix = matrix;
    }

    @Override
    public final void draw(Matrix parentMatrix, DrawState drawState, int level, Canvas canvas) {
        // Children are drawn with this element's own matrix.
        for (PathElement path : this.paths) {
            path.draw(this.matrix, drawState, level, canvas);
        }
    }
}
