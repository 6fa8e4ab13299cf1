/*
 * Mutable builder that turns its offload flags into a SettingsSnapshot, and returns null instead
 * when the flags contradict each other.
 */
package unnamed;

public final class OffloadAttributesBuilder {
    public boolean secondaryOffloadFlag;
    public boolean secondaryOffloadEnabled;
    public boolean isFormatSupported;
    public int offloadMode;

    public OffloadAttributesBuilder() {
        offloadMode = 0;
    }

    /**
     * This constructor leaves offloadMode at its default of 0 as well.
     */
    public OffloadAttributesBuilder(int ignored) {
    }

    public SettingsSnapshot build() {
        // A secondary flag set while isFormatSupported is false is rejected: a warning is logged
        // and null is returned, so callers must handle null.
        if (!this.isFormatSupported && (this.secondaryOffloadEnabled || this.secondaryOffloadFlag)) {
            ErrorReporter.logWarning("Secondary offload attribute fields are true but primary isFormatSupportedForOffload is false");
            return null;
        } else {
            return new SettingsSnapshot(this);
        }
    }
}
