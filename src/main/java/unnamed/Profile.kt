/*
 * Data class whose equality and copy cover only greeting and imageUri; it extends Header2.
 */
package unnamed

data class Profile(
        val greeting: String,
        val imageUri: String,
) : Header2()
