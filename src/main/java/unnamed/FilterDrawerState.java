package unnamed;

/**
 * Whether the search filter drawer is shown: FilterHeaderViewModel's loadState, set CLOSED by the
 * drawer's close button and after its filters are applied, read by the drawer's state binder.
 */
public enum FilterDrawerState {
    OPEN,
    CLOSED
}
