package unnamed

/** One field of a form point's answer: the field's id and its text. */
data class FormAnswer(
    val fieldId: Long,
    val content: String,
)
