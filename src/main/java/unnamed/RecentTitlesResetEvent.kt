package unnamed

/**
 * Event bus signal that the recent titles list was reset.
 */
class RecentTitlesResetEvent
