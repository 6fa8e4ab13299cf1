package unnamed;

/**
 * How a search filter is chosen: switched on or off, or picked from a selection.
 */
public enum SearchFilterKind {
    BOOLEAN,
    SELECTION
}
