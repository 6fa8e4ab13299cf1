package unnamed

/**
 * Posted on the app's EventBus when the quick view (quick peek) drawer is to close, as the EPUB
 * reader's navigator does for IntentNavDestination.HideQuickViewDrawer.
 */
class QuickPeekEvent
