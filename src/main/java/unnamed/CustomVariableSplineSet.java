/*
 * Drives a custom view attribute as a wave. setup packs each keyframe's curve values, plus that
 * keyframe's first two custom numbers, into one spline indexed by key position. interpolate
 * samples the spline at a given position, which yields per-dimension amplitudes, a rate and an
 * offset. It then advances a phase by elapsed time and writes offset plus amplitude times wave
 * through the first curve. setup must run first, because it sizes waveValues and values and builds
 * the spline.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import java.lang.reflect.Array;

public final class CustomVariableSplineSet extends SplineSetBase {
    public String attributeName;
    public SparseArray curves;
    public SparseArray customValues;
    public float[] waveValues;

    @Override // unnamed.SplineSetBase
    public final boolean interpolate(float f, long j, ViewFloatStore viewFloatStore, View view) {
        this.spline.getPos(f, this.waveValues);
        float[] fArr = this.waveValues;
        float f2 = fArr[fArr.length - 2];
        float f3 = fArr[fArr.length - 1];
        long j2 = j - this.lastTime;
        // On the first call the phase starts from the view's current attribute value, or from 0 if
        // that value is NaN as well.
        if (Float.isNaN(this.lastValue)) {
            float f4 = viewFloatStore.getFloat(view, this.attributeName);
            this.lastValue = f4;
            if (Float.isNaN(f4)) {
                this.lastValue = 0.0f;
            }
        }
        // The phase grows by elapsed nanoseconds times 1e-9 times the rate, and the modulo keeps
        // it below 1. For example, rate 2 over 0.25 s from phase 0.8 gives 1.3, which becomes 0.3.
        this.lastValue = (float) ((j2 * 1.0E-9d * f2 + this.lastValue) % 1.0d);
        this.lastTime = j;
        float wave = getWave(this.lastValue);
        this.changed = false;
        int i = 0;
        while (true) {
            float[] fArr2 = this.values;
            if (i < fArr2.length) {
                // changed turns true if any amplitude is nonzero; below, a nonzero rate also sets
                // it.
                this.changed = (this.waveValues[i] != 0.0f) | this.changed;
                this.values[i] = (this.waveValues[i] * wave) + f3;
                i++;
            } else {
                // Results go through the first curve only, and values holds one entry per curve
                // dimension.
                ModifierLayout.applyValues((SplineCurve) this.curves.valueAt(0), view, fArr2);
                if (f2 != 0.0f) {
                    this.changed = true;
                }
                return this.changed;
            }
        }
    }

    @Override // unnamed.SplineSetBase
    public final void setPoint(float f, float f2, float f3, int i, int i2) {
        // Custom attributes take their data from curves and customValues, so this numeric setter
        // always throws.
        throw new RuntimeException("Wrong call for custom attribute");
    }

    @Override // unnamed.SplineSetBase
    public final void setup(int i) {
        int size = this.curves.size();
        int dimension = ((SplineCurve) this.curves.valueAt(0)).getDimension();
        double[] dArr = new double[size];
        this.waveValues = new float[dimension + 2];
        this.values = new float[dimension];
        double[][] dArr2 = (double[][]) Array.newInstance((Class<?>) Double.TYPE, size, dimension + 2);
        for (int i2 = 0; i2 < size; i2++) {
            int keyAt = this.curves.keyAt(i2);
            SplineCurve splineCurve = (SplineCurve) this.curves.valueAt(i2);
            float[] fArr = (float[]) this.customValues.valueAt(i2);
            // Keys are read as percentages; for example, key 50 becomes spline position 0.5.
            dArr[i2] = keyAt * 0.01d;
            splineCurve.getValuesInto(this.waveValues);
            int i3 = 0;
            while (true) {
                float[] fArr2 = this.waveValues;
                if (i3 >= fArr2.length) {
                    break;
                }
                dArr2[i2][i3] = fArr2[i3];
                i3++;
            }
            // The last two columns of each row hold the entry's first two custom numbers, which
            // interpolate reads back as the rate and the offset.
            dArr2[i2][dimension] = fArr[0];
            dArr2[i2][dimension + 1] = fArr[1];
        }
        this.spline = ComponentGallery.createSpline(i, dArr, dArr2);
    }
}
