package unnamed

import kotlinx.coroutines.flow.Flow

/** The end-of-reading header module: its content flow, or unavailable. */
sealed interface EndOfReadingHeaderResult

data class EndOfReadingHeaderLoaded(val header: Flow<*>) : EndOfReadingHeaderResult

object EndOfReadingHeaderUnavailable : EndOfReadingHeaderResult
