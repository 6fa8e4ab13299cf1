package unnamed;

/**
 * All instances compare equal and share one hash, because the only state is a fixed enabled flag.
 */
public final class TimeDisplaySetting extends SettingBase {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TimeDisplaySetting) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "TimeDisplaySetting(isEnabled=true)";
    }
}
