package unnamed;

/** Turns the survey SDK's listeners on or off. */
public final class TalsanoListenerSwitch {
    public volatile boolean enabled = true;

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
