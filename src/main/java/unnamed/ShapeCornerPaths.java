/*
 * Builds seven preset shapes once per class load, each fitted to the square from -1 to 1. It also
 * builds a ring of morphs between each shape and the next. Each instance carries only its own
 * Path, Matrix and shape appearance spec.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ShapeCornerPaths {
    public static final ShapeMorph[] EDGE_CURVES;
    public static final ShapePolygon[] CORNER_SHAPES;
    public final Path path;
    public final Matrix matrix;
    public final IndicatorSpec shapeAppearance;

    static {
        ShapePolygon[] shapes = {PresetShapes.fitTo(PresetShapes.SOFT_BURST, new RectF(-1f, -1f, 1f, 1f)), PresetShapes.fitTo(PresetShapes.COOKIE_9, new RectF(-1f, -1f, 1f, 1f)), PresetShapes.fitTo(PresetShapes.PENTAGON, new RectF(-1f, -1f, 1f, 1f)), PresetShapes.fitTo(PresetShapes.PILL, new RectF(-1f, -1f, 1f, 1f)), PresetShapes.fitTo(PresetShapes.SUNNY, new RectF(-1f, -1f, 1f, 1f)), PresetShapes.fitTo(PresetShapes.COOKIE_4, new RectF(-1f, -1f, 1f, 1f)), PresetShapes.fitTo(PresetShapes.OVAL, new RectF(-1f, -1f, 1f, 1f))};
        CORNER_SHAPES = shapes;
        // EDGE_CURVES is sized to the shape count before the loop fills every slot.
        EDGE_CURVES = new ShapeMorph[shapes.length];
        // Each morph goes from one shape to the next, wrapping around at the end
        for(int index = 0; true; ++index) {
            ShapePolygon[] cornerShapes = ShapeCornerPaths.CORNER_SHAPES;
            if(index >= cornerShapes.length) {
                break;
            }
            // The modulo closes the ring: index 6 pairs OVAL with index (6 + 1) % 7 = 0, which is
            // SOFT_BURST. There are therefore exactly as many morphs as shapes.
            ShapeCornerPaths.EDGE_CURVES[index] = new ShapeMorph(cornerShapes[index], cornerShapes[(index + 1) % cornerShapes.length]);
        }
    }

    public ShapeCornerPaths(IndicatorSpec shapeAppearance) {
        this.path = new Path();
        this.matrix = new Matrix();
        this.shapeAppearance = shapeAppearance;
    }
}
