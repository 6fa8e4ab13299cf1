package unnamed

private class ViewStateCoroutine(
    private val variant: Int,
    private val holder: ConfigHolder4,
) {
    suspend fun invoke(): Any =
        when (variant) {
            0 -> {
                holder.booleanEvents.send(true)
                Unit
            }
            else -> {
                holder.unitEvents.send(Unit)
            }
        }
}
