/*
 * Value object for a preset duration in milliseconds. equals and hashCode use only timeInMillis,
 * so two presets of equal length match as set members or map keys.
 */
package unnamed;

public final class Preset implements TimerEntry {
    public final long timeInMillis;

    public Preset(long timeInMillis) {
        this.timeInMillis = timeInMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Preset)) return false;
        Preset other = (Preset) obj;
        return timeInMillis == other.timeInMillis;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(timeInMillis);
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.concat("Preset(timeInMillis=", timeInMillis, ")");
    }
}
