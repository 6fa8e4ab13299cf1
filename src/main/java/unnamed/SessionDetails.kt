/*
 * Immutable holder of one session id. Equality compares that id.
 */
package unnamed

data class SessionDetails(val sessionId: String)
