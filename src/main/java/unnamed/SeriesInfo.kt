package unnamed

/** The series the document of an audio session belongs to. */
data class SeriesInfo(
    val seriesId: Int,
    val seriesTitle: String,
    val seriesImageUrl: String?,
)
