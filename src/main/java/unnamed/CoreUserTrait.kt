/*
 * Holds one user trait as a key and value string pair.
 */
package unnamed

data class CoreUserTrait(
    val key: String,
    val value: String
)
