package unnamed;

/**
 * The audio player's time display setting: true shows the time remaining, false the percentage
 * complete (the "audio_time_display_shows_remaining" preference, true by default). Equality and
 * hash depend only on that flag.
 */
public final class TimeDisplaySetting {

    public final boolean showTimeRemaining;

    public TimeDisplaySetting(boolean showTimeRemaining) {
        this.showTimeRemaining = showTimeRemaining;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TimeDisplaySetting) {
            return showTimeRemaining == ((TimeDisplaySetting) obj).showTimeRemaining;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(showTimeRemaining);
    }

    @Override
    public final String toString() {
        return "TimeDisplaySetting(isEnabled=" + showTimeRemaining + ")";
    }
}
