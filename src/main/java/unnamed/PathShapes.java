/*
 * Static helpers that append shapes to the android.graphics.Path held by a PathHolder. Each helper
 * casts the PathShapes argument to PathHolder, so any other implementation fails the cast. The
 * holder's RectF and its eight-float radii array are created lazily and then reused across calls,
 * so repeated adds do not allocate. Rectangles and rounded rectangles are copied into that RectF
 * and added counter-clockwise, while another holder's path is appended without an offset.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

import androidx.compose.ui.geometry.Rect;

public interface PathShapes {

    static void addRect(PathShapes pathShapes, Rect rect) {
        PathHolder pathHolder = ((PathHolder) pathShapes);
        float left = rect.getLeft();
        float top = rect.getTop();
        float right = rect.getRight();
        float bottom = rect.getBottom();
        // Any NaN coordinate is reported through PathFactory.fail before the RectF is filled.
        if (Float.isNaN(left) || Float.isNaN(top) || Float.isNaN(right) || Float.isNaN(bottom)) {
            PathFactory.fail("Invalid rectangle, make sure no value is NaN");
        }
        if (pathHolder.rectF == null) {
            pathHolder.rectF = new RectF();
        }
        pathHolder.rectF.set(rect.getLeft(), rect.getTop(), right, bottom);
        Path localPath = pathHolder.path;
        RectF rectF = pathHolder.rectF;
        rectF.getClass();
        localPath.addRect(rectF, Path.Direction.CCW);
    }

    static void addPath(PathHolder pathHolder, PathShapes toPath) {
        Path contentPath = pathHolder.path;
        // Only a PathHolder source exposes a Path; any other implementation goes to
        // throwUnsupported and nothing is appended.
        if (toPath instanceof PathHolder) {
            contentPath.addPath(((PathHolder) toPath).path, Float.intBitsToFloat(0), Float.intBitsToFloat(0));
        } else {
            ThrowHelpersKt.throwUnsupported("Unable to obtain android.graphics.Path");
        }
    }

    static void addRoundRect(PathShapes pathShapes, RoundRectData roundRect) {
        PathHolder pathHolder = (PathHolder) pathShapes;
        if (pathHolder.rectF == null) {
            pathHolder.rectF = new RectF();
        }
        pathHolder.rectF.set(roundRect.left, roundRect.top, roundRect.right, roundRect.bottom);
        if (pathHolder.radii == null) {
            pathHolder.radii = new float[8];
        }
        float[] cornerRadiiArray = pathHolder.radii;
        cornerRadiiArray.getClass();
        long topLeft = roundRect.topLeftRadius;
        long topRight = roundRect.topRightRadius;
        long bottomRight = roundRect.bottomRightRadius;
        long bottomLeft = roundRect.bottomLeftRadius;
        // Each corner radius is a long packing two float bit patterns: the high 32 bits give the x
        // radius and the low 32 bits the y radius. Corners are written top-left, top-right,
        // bottom-right, bottom-left, the order Path.addRoundRect reads them in. For example, a
        // long with 8f in its high half and 4f in its low half becomes the pair 8, 4.
        cornerRadiiArray[0] = Float.intBitsToFloat((int) (topLeft >> 32));
        cornerRadiiArray[1] = Float.intBitsToFloat((int) (topLeft & 4294967295L));
        cornerRadiiArray[2] = Float.intBitsToFloat((int) (topRight >> 32));
        cornerRadiiArray[3] = Float.intBitsToFloat((int) (topRight & 4294967295L));
        cornerRadiiArray[4] = Float.intBitsToFloat((int) (bottomRight >> 32));
        cornerRadiiArray[5] = Float.intBitsToFloat((int) (bottomRight & 4294967295L));
        cornerRadiiArray[6] = Float.intBitsToFloat((int) (bottomLeft >> 32));
        cornerRadiiArray[7] = Float.intBitsToFloat((int) (bottomLeft & 4294967295L));

        Path path = pathHolder.path;
        RectF rectF = pathHolder.rectF;
        rectF.getClass();
        float[] radiiArray = pathHolder.radii;
        radiiArray.getClass();
        path.addRoundRect(rectF, radiiArray, Path.Direction.CCW);
    }
}
