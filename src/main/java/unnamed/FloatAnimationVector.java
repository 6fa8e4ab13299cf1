/*
 * A float sequence with exactly one element holding a mutable value. Index 0 reads and writes that
 * value; any other index reads 0.0f and ignores writes.
 */
package unnamed;

public final class FloatAnimationVector extends FloatSequence {
    public float value;

    public FloatAnimationVector(float v) {
        super();
        this.value = v;
    }

    @Override
    public final float getFloat(int n) {
        boolean isFirstIndex = n == 0;
        float result = 0.0f;
        if(isFirstIndex) result = this.value;
        return result;
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final FloatSequence subSequence() {
        // Ignores the current value and always returns a new vector set to 0.0f.
        return new FloatAnimationVector(0.0f);
    }

    @Override
    public final void clear() {
        this.value = 0.0f;
    }

    @Override
    public final void setFloat(int n, float v) {
        if(n == 0) {
            this.value = v;
        }
    }

    @Override
    public final boolean equals(Object object) {
        // Compares with float ==, so a vector holding NaN never equals another vector, itself
        // included, and 0.0f equals -0.0f.
        return object instanceof FloatAnimationVector && ((FloatAnimationVector)object).value == this.value;
    }

    @Override
    public final int hashCode() {
        return Float.valueOf(this.value).hashCode();
    }

    @Override
    public final String toString() {
        return "AnimationVector1D: value = " + this.value;
    }
}
