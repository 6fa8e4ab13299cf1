package unnamed;

/**
 * A main-menu tab as a navigation key: the tab's name and the analytics event sent when it is
 * selected. AccountTab, BrowseTab and HomeTabEvent are the tabs with their own type; LIBRARY and
 * TOP_CHARTS are plain keys.
 */
public class TabKey {
    public static final TabKey ACCOUNT = AccountTab.ACCOUNT;
    public static final TabKey BROWSE_TAB = BrowseTab.BROWSE_TAB;
    public static final TabKey LIBRARY = new TabKey("LIBRARY", "TAB_SELECTED_LIBRARY", 12);
    public static final TabKey TOP_CHARTS = new TabKey("TOP_CHARTS", "TAB_SELECTED_TOP_CHARTS", 12);

    public final String name;
    public final String selectedEvent;
    public final int flags;
    /**
     * The tab may be opened under the secondary brand too (NavigationCase lets the secondary
     * brand navigate only to such tabs). The third constructor argument is a Kotlin default mask:
     * its bit 4 set means this parameter took its default, which is true (every tab of the tree
     * passes that mask).
     */
    public final boolean allowedInSecondaryBrand;

    public TabKey(String name, String selectedEvent, int flags) {
        this(name, selectedEvent, true, flags);
    }

    public TabKey(String name, String selectedEvent, boolean allowedInSecondaryBrand, int flags) {
        this.name = name;
        this.selectedEvent = selectedEvent;
        this.flags = flags;
        this.allowedInSecondaryBrand = (flags & 4) != 0 ? true : allowedInSecondaryBrand;
    }
}
