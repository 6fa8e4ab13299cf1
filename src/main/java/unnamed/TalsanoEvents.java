package unnamed;

/** Survey SDK lifecycle events; RESET follows a logout. */
public enum TalsanoEvents {
    RESET
}
