/*
 * Successful search-session result that carries the session's id.
 */
package unnamed

internal data class SearchSuccess(val searchSessionId: String) : SearchSessionResult()
