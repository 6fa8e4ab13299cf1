package unnamed;

/** The survey SDK's display mode; logout sets it back to AUTO. */
public final class ModeHolder {
    public volatile AutoModeValue mode = AutoModeValue.AUTO;
}
