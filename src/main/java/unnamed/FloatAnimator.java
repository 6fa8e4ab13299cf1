/*
 * Holds start and end values, an interpolator, a frame count and a running flag; subclasses decide
 * how each end value is applied.
 */
package unnamed;

public abstract class FloatAnimator {
    public int frameCount = 0;
    public boolean isRunning = false;
    public FloatValue startValue;
    public FloatValue endValue;
    public Interpolator2 interpolator;


    public abstract void applyStartValue(float value);

    public abstract void applyEndValue(float value);

}
