package unnamed

/*
 * The results of BuildInfoUseCase's built case, CaseToGetSeriesCount (case 1), as it hands them
 * back (each in a one-value flow).
 */

/** The number of documents in the series asked for. */
data class SeriesCount(val count: Int)

/** The series' document count could not be loaded. */
object CountFailure
