package unnamed;

/** Survey SDK display modes. */
public enum AutoModeValue {
    AUTO
}
