/*
 * Holds an account's id, optional name and extra properties, plus field-name arrays.
 */
package unnamed

data class Account(
        val id: String,
        val name: String? = null,
        val additionalProperties: Map<String, Any?>
) {

    companion object {
        val FIELD_NAMES = arrayOf("id", "name")

        @JvmField
        val KEYS = arrayOf("id", "name")
    }
}
