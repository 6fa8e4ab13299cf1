package unnamed

/**
 * Result of starting a search session; [SearchSuccess] carries the new session id.
 */
internal sealed class SearchSessionResult
