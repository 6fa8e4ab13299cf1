package unnamed

/** A form point's answer as the display logic reads it: one FormAnswer per filled field. */
data class FormSessionItem(
    override val pointId: Long,
    val answers: List<FormAnswer>,
) : Selection()
