/*
 * Holds the submit text, its enabled flag and a centering flag, with its own hash and a toString
 * that lists the enabled flag first.
 */
package unnamed

data class Submit(
    val submitText: String,
    val submitEnabled: Boolean,
    override val forceCenter: Boolean
) : SubmitStateBase {

    /**
     * The hash is (enabled * 31 + text hash) * 31 + center, with each flag counting as 1 when
     * true.
     */
    override fun hashCode(): Int {
        val enabled = if (submitEnabled) 1 else 0
        val result = (enabled * 31 + submitText.hashCode()) * 31
        return result + if (forceCenter) 1 else 0
    }

    override fun toString(): String =
        "Submit(submitEnabled=$submitEnabled, submitText=$submitText, forceCenter=$forceCenter)"
}
