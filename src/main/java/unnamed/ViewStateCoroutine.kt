package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The MainMenuActivity view model's event coroutine: [variant] 0 sends true on the view model's
 * boolean events, any other variant a Unit on its unit events.
 */
class ViewStateCoroutine(
    private val holder: ConfigHolder4,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                holder.booleanEvents.emit(true)
                Unit
            }
            else -> {
                holder.unitEvents.emit(Unit)
            }
        }
    }
}
