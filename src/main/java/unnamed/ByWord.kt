/*
 * Carries a single query word as an immutable value.
 */
package unnamed

data class ByWord(val queryWord: String)
