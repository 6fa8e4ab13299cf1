package unnamed

/**
 * Event-bus event: the stored home preferences were reset; HomeScreenController clears its
 * recent-titles store on it (the stored list and the header rows stay).
 */
class PreferenceResetEvent
