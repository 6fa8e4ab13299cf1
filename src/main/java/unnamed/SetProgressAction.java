/*
 * A value object carrying a progress float, compared by value.
 */
package unnamed;

public final class SetProgressAction implements VolumeSource {
    public final float progress;

    public SetProgressAction(float progress) {
        this.progress = progress;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetProgressAction)) {
            return false;
        }
        SetProgressAction setProgressAction = (SetProgressAction)obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, and
        // floatToIntBits in hashCode follows the same rules.
        return Float.compare(this.progress, setProgressAction.progress) == 0;
    }

    public final int hashCode() {
        return Float.floatToIntBits(this.progress);
    }

    public final String toString() {
        return "SetProgress(progress=" + this.progress + ")";
    }
}
