package unnamed

/** Posted on the EventBus to have the Saved tab (LibraryTabFragment) rebuild its list. */
class LibraryRefreshEvent
