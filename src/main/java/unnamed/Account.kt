package unnamed

data class Account(
        val id: String,
        val name: String?,
        val additionalProperties: Map<String, Any?>
) {

    companion object {
        /**
         * Names of the two named properties; update if one is added.
         */
        val FIELD_NAMES = arrayOf("id", "name")
    }
}
