/*
 * Settings action that selects one TimeDisplayMode, with equality based on that mode.
 */
package unnamed;

public final class SelectTimeDisplaySetting implements SettingsAction {
    public final TimeDisplayMode setting;

    public SelectTimeDisplaySetting(TimeDisplayMode mode) {
        this.setting = mode;
    }

    @Override
    public final int hashCode() {
        return this.setting.hashCode();
    }

    @Override
    public final String toString() {
        return "SelectTimeDisplaySetting(setting=" + this.setting + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The mode is compared with ==, which is reference identity, and hashCode delegates to the
        // mode, so the two stay consistent.
        return (other instanceof SelectTimeDisplaySetting) && this.setting == ((SelectTimeDisplaySetting) other).setting;
    }
}
