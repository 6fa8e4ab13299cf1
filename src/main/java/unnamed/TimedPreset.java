/*
 * Value type for a preset time in milliseconds. Equality, the hash and the text
 * Preset(timeInMillis=…) all come from that one field.
 */
package unnamed;

public final class TimedPreset implements PresetMarker {

    public final long timeInMillis;

    public TimedPreset(long timeInMillis) {
        this.timeInMillis = timeInMillis;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof TimedPreset && this.timeInMillis == ((TimedPreset) other).timeInMillis);
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds both 32-bit halves of the value into one int.
        return Long.hashCode(this.timeInMillis);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Preset(timeInMillis=");
        sb.append(this.timeInMillis);
        sb.append(")");
        return sb.toString();
    }
}
