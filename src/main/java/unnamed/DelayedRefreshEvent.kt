package unnamed

/**
 * Event-bus event asking the home screen to reload its discover modules a little later;
 * HomeScreenController posts the reload 4000 ms after it.
 */
class DelayedRefreshEvent
