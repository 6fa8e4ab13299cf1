package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

/**
 * Drawing path built from line and arc operations, together with the matching shadow operations.
 */
public final class ShapePath {

    public float startX;
    public float startY;
    public float currentX;
    public float currentY;
    public float endAngle;
    public float currentAngle;

    public final ArrayList<PathOperation> operations = new ArrayList<>();

    /** Operations used to apply shadow. */
    public final ArrayList shadowOperations = new ArrayList<>();

    /**
     * The default state starts at the origin facing 270 degrees with zero sweep, so endAngle is
     * also 270.
     */
    public ShapePath() {
        reset(0, 0, 270, 0);
    }

    /**
     * Reset all operations and set the differentiating parameters to the provided value
     */
    public final void reset(float startX, float startY, float startAngle, float sweepAngle) {
        this.startX = startX;
        this.startY = startY;
        this.currentX = startX;
        this.currentY = startY;
        this.currentAngle = startAngle;
        // The end angle is wrapped with %, which keeps the sign of a negative sum: start 270,
        // sweep 180 gives 90, while start 0, sweep -90 gives -90.
        this.endAngle = (startAngle + sweepAngle) % 360;
        operations.clear();
        shadowOperations.clear();
    }

    /**
     * Adds a line to the current path calculating the relative angles and distances.
     */
    public final void lineTo(float x, float y) {
        LineOperation operation = new LineOperation();
        operation.x = x;
        operation.y = y;
        operations.add(operation);

        // The shadow takes the previous current point as its start, so it must be built before
        // currentX and currentY move to the new end.
        LineShadowOperation shadowOperation = new LineShadowOperation(operation, currentX, currentY);
        // The new heading is the shadow's angle plus 270, and both values are equal, so
        // currentAngle ends on the same heading that rotateTo turned to.
        float endAngle = shadowOperation.getAngle() + 270;
        float beginShadowAngle = shadowOperation.getAngle() + 270;
        rotateTo(endAngle);
        shadowOperations.add(shadowOperation);
        currentAngle = beginShadowAngle;
        currentX = x;
        currentY = y;
    }

    public final void addArc(
            float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        ArcOperation operation = new ArcOperation(left, top, right, bottom);
        operation.startAngle = startAngle;
        operation.sweepAngle = sweepAngle;
        operations.add(operation);

        ArcShadowOperation shadowOperation = new ArcShadowOperation(operation);
        float endShadowAngle = startAngle + sweepAngle;
        // A negative sweep draws the shadow on the opposite side
        boolean drawShadowInOpposite = sweepAngle < 0;
        // A negative sweep turns both shadow ends by 180 degrees: start 0, sweep -90 begins at
        // (180 - 90) % 360 = 90 and rotates to 180.
        float beginShadowAngle = drawShadowInOpposite ? (180 + endShadowAngle) % 360 : endShadowAngle;
        float endShadowAngle1 = drawShadowInOpposite ? (startAngle + 180) % 360 : startAngle;
        rotateTo(endShadowAngle1);
        shadowOperations.add(shadowOperation);
        currentAngle = beginShadowAngle;
        // Calculate the center of the arc. Sweep angle is relative to a horizontal line from the center
        // of the arc
        float centerX = (left + right) * .5f;
        float centerY = (top + bottom) * .5f;
        // Move the end to which the new segment will be connected
        currentX = centerX + ((right - left) / 2f) * (float) Math.cos(Math.toRadians(endShadowAngle));
        currentY = centerY + ((bottom - top) / 2f) * (float) Math.sin(Math.toRadians(endShadowAngle));
    }

    /** Calculate the angular distance and add a point shadow operation */
    public final void rotateTo(float newAngle) {
        // Only add a shadow operation when the rotation angles of two operations are different.
        if (currentAngle != newAngle) {
            // Clip the angle in range (0, 360)
            float angle = (newAngle - currentAngle + 360) % 360;
            // Only draw shadow for the angle range (0, 180]
            if (angle > 180) {
                // currentAngle stays unchanged when the turn exceeds 180 degrees.
                return;
            }
            // A zero-size arc at the current point sweeps the corner between the two headings.
            ArcOperation operation =
                    new ArcOperation(currentX, currentY, currentX, currentY);
            operation.startAngle = currentAngle;
            operation.sweepAngle = angle;
            ArcShadowOperation shadowOperation = new ArcShadowOperation(operation);
            shadowOperations.add(shadowOperation);
            currentAngle = newAngle;
        }
    }

    /** Applies every path operation to the given path. */
    public final void applyToPath(Matrix transform, Path path) {
        // Operations are applied in insertion order, because each one continues from where the
        // previous one ended.
        for (int i = 0, size = operations.size(); i < size; i++) {
            PathOperation operation = operations.get(i);
            operation.applyToPath(transform, path);
        }
    }
}
