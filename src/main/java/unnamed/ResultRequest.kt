package unnamed

/**
 * Input of the reading-position sync case (ContinuationOwner2 case 1, fetchAndMapResult): either
 * the position the reader saved last ([EmptyRequest]) or a position given with its document
 * ([LegacyReadingPosition]).
 */
sealed class ResultRequest

/** Sync the position the reader saved last (the position source's current position). */
object EmptyRequest : ResultRequest() {
    override fun toString(): String = "EmptyRequest"
}
