/*
 * A data-class key that pairs a nullable Int with any nullable value.
 */
package unnamed

data class JoinedKey(val left: Int?, val right: Any?)
