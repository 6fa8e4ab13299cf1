/*
 * Immutable event value carrying one float progress, with value equality.
 */
package unnamed;

public final class OnSeekEnd implements VolumeSource {
    public final float progress;

    public OnSeekEnd(float f) {
        this.progress = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnSeekEnd)) {
            return false;
        }
        // Float.compare makes NaN equal to NaN and 0.0f unequal to -0.0f, and Float.hashCode stays
        // consistent with that.
        return Float.compare(this.progress, ((OnSeekEnd) obj).progress) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.progress);
    }

    @Override
    public final String toString() {
        return "OnSeekEnd(progress=" + this.progress + ")";
    }
}
