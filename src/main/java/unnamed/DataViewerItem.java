package unnamed;

/**
 * One row of the developer data viewer (DataViewerActivity and its prefs and directory screens):
 * its label, and what a tap and a long press on it run (either may stay unset).
 */
public final class DataViewerItem {
    public final String label;
    public Runnable onClick;
    public Runnable onLongClick;

    public DataViewerItem(String label) {
        this.label = label;
    }
}
