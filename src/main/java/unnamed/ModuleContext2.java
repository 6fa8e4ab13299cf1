package unnamed;

/**
 * The host (usually the fragment) that module handlers report row events to. Hosts override
 * the events they act on; the others are ignored.
 */
public interface ModuleContext2 {
    default void notifyItemAction(ItemPayload item) {
    }

    default void notifyRowClosed(int position) {
    }

    default void notifyRowPress(int position) {
    }

    default void notifyRowLongPress(int position) {
    }

    default void notifyFiltersChange(DocumentFiltersWrapper newFilters) {
    }

    default void notifyOverflowOptionClicked(int position, OverflowOption option) {
    }

    default void notifySetTitleOnScroll(int scrollOffset, String title, String subtitle) {
    }

    /** Switches the Home screen to the tab of the named content type (e.g. "news"). */
    default void goToHomeContentTab(String contentTypeName) {
    }

    /**
     * A carousel row's "view all" that no header type handles itself (ActionClickListener2 case 23):
     * a host that shows a row's full list overrides it. item is the row (its ContextBoundHandler).
     */
    default void onViewAll(Object item) {
    }
}
