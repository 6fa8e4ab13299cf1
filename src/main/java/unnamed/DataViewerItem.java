package unnamed;

/**
 * One row of the developer data viewer (DataViewerActivity and its prefs and directory screens):
 * its label, and what a tap and a long press on it run (either may stay unset).
 */
public final class DataViewerItem {
    // Not final: the prefs viewer's edit dialogs rewrite the row's text after a save.
    public String label;
    public Runnable onClick;
    public Runnable onLongClick;

    public DataViewerItem(String label) {
        this.label = label;
    }
}
