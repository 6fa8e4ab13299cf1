/*
 * Interpolates between two Matrix values entry by entry for a property animation, and records each
 * step's fraction in the owner. It reuses two nine-float arrays and one Matrix. As a result, every
 * evaluate returns the same object, which the next call overwrites, so callers must read it first.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator implements TypeEvaluator {
    public final float[] endValues;
    public final MatrixAnimationOwner owner;
    public final float[] startValues;
    public final Matrix tempMatrix;

    public MatrixEvaluator(MatrixAnimationOwner owner) {
        this.owner = owner;
        this.startValues = new float[9];
        this.endValues = new float[9];
        this.tempMatrix = new Matrix();
    }

    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Matrix startMatrix = (Matrix) startValue;
        Matrix endMatrix = (Matrix) endValue;
        this.owner.animationFraction = fraction;
        startMatrix.getValues(this.startValues);
        endMatrix.getValues(this.endValues);
        // Blends each matrix entry between start and end
        for (int i = 0; i < 9; i++) {
            float[] fArr = this.endValues;
            float f = fArr[i];
            float f2 = this.startValues[i];
            // The blended value replaces the end entry in place, so after the loop endValues holds
            // the result matrix.
            fArr[i] = BuilderAppendHelper.interpolate(f, f2, fraction, f2);
        }
        this.tempMatrix.setValues(this.endValues);
        return this.tempMatrix;
    }
}
