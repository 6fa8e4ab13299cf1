/*
 * Groups the IO, default and main coroutine dispatchers, each defaulting to the matching kotlinx
 * Dispatchers value and replaceable through the constructor.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

data class ForgeDispatchers(
    val io: CoroutineDispatcher = Dispatchers.IO,
    val default: CoroutineDispatcher = Dispatchers.Default,
    val main: CoroutineDispatcher = Dispatchers.Main
)
