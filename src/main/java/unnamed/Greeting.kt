/*
 * Immutable value pairing a greeting copy with an image URI; equals, hashCode and toString all use
 * exactly those two strings.
 */
package unnamed

class Greeting(val greetingCopy: String, val imageUri: String) : AbstractValue(), SettingOption {
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            return other is Greeting && greetingCopy == other.greetingCopy && imageUri == other.imageUri
        }
        return true
    }

    override fun hashCode(): Int {
        // Hash is 31 times the greetingCopy hash plus the imageUri hash, from the same fields
        // equals compares.
        val result = greetingCopy.hashCode()
        return (31 * result) + imageUri.hashCode()
    }

    override fun toString(): String {
        val greetingCopy = greetingCopy
        val imageUri = imageUri
        return "Greeting(greetingCopy=$greetingCopy, imageUri=$imageUri)"
    }
}
