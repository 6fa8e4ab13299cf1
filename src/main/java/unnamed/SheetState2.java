package unnamed;

/**
 * Names the three states of a sheet: hidden, fully expanded and partially expanded.
 */
public enum SheetState2 {
    Hidden,

    Expanded,

    PartiallyExpanded
}
