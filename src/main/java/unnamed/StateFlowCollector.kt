/*
 * collect casts each entry of items to FontItem, so a null entry or an entry of another type
 * throws. In the finally block it clears firstEmission and passes the state's current value,
 * together with the coroutine context's isJobActive result, to listener, even when a cast failed.
 */
package unnamed

import kotlin.coroutines.coroutineContext

internal class StateFlowCollector(
    private val items: List<Any>,
    initialValue: Any,
    private val typeface: TypefaceRequest,
    cache: FontCache,
    private val listener: (FontResultSuccess) -> Unit,
    loader: FontLoader
) : AnimatedFloatValue {

    private val state = ViewUtils5.createMutableState(initialValue)

    override val value: Any get() = state.value

    private var firstEmission = true

    suspend fun collect() {
        try {
            for (index in items.indices) {
                // Every entry must be a non-null font item
                items[index] as FontItem
            }
        } finally {
            val stillActive = coroutineContext.isJobActive()
            firstEmission = false

            listener(FontResultSuccess(state.value, stillActive))
        }
    }

}
