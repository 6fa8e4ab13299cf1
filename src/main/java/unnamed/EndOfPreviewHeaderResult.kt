package unnamed

import kotlinx.coroutines.flow.Flow

/** The end-of-preview header module (EPUB readers only): its content flow, or unavailable. */
sealed interface EndOfPreviewHeaderResult

data class EndOfPreviewHeaderLoaded(val header: Flow<*>) : EndOfPreviewHeaderResult

object EndOfPreviewHeaderUnavailable : EndOfPreviewHeaderResult
