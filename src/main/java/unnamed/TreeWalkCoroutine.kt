/*
 * Adds start to a ca0, then passes each listed child, with previsit, to qhd.r.
 */
package unnamed

class TreeWalkCoroutine(
    val start: fjc,
    val provider: fo7,
    val previsit: Boolean
) {
    suspend fun invoke(emitter: p3f) {
        val iterator = ca0()
        iterator.addLast(start)
        provider.list(start).forEach {
            qhd.r(emitter, provider, iterator, it, previsit, false)
        }
    }
}
