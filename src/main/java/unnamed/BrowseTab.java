/*
 * Tab key subclass whose one shared instance carries the browse tab's name, selection event and
 * flags.
 */
package unnamed;

public final class BrowseTab extends TabKey {
    public static final BrowseTab BROWSE_TAB = new BrowseTab("BROWSE", "TAB_SELECTED_BROWSE", 12);

    public BrowseTab(String name, String selectedEvent, int flags) {
        super(name, selectedEvent, flags);
    }
}
