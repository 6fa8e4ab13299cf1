package unnamed

/** A rating point's answer (numerical, shape, csat, smiley scale, NPS) as the display logic reads it: the chosen option. */
data class PointEvent(
    override val pointId: Long,
    val answerId: Long?,
) : Selection()
