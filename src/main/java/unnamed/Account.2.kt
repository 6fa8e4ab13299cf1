package unnamed

data class Account (

    val id: String,

    val name: String? = null,

    val additionalProperties: Map<String, Any>
) {

    /**
     * KEYS lists id and name only, not additionalProperties.
     */
    companion object {
        @JvmField
        val KEYS = arrayOf("id", "name")
    }
}
