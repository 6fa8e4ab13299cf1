/*
 * Carries test and result identifiers, an optional injected flag and a mutable map of extra
 * properties.
 */
package unnamed

data class Synthetics2(
    val testId: String,
    val resultId: String,
    val injected: Boolean? = null,
    val additionalProperties: MutableMap<String, Any?> = mutableMapOf(),
) {
    override fun toString(): String =
        "Synthetics(testId=$testId, resultId=$resultId, injected=$injected, additionalProperties=$additionalProperties)"

    companion object {
        /**
         * Key names mirroring the three named fields.
         */
        @JvmField
        val reservedKeys = arrayOf("test_id", "result_id", "injected")
    }
}
