package unnamed;

/** Whether a document can be opened from the device right now (its file is downloaded). */
public final class AvailabilityCheck {
    private final boolean available;

    public AvailabilityCheck(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }
}
