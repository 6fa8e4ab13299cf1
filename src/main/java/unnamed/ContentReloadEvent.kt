package unnamed

/**
 * Event-bus event asking the open reader screens to load their content again; the article reader
 * reloads its modules on it.
 */
class ContentReloadEvent
