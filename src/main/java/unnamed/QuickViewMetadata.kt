package unnamed

/*
 * The other kinds of the quick view's metadata line (QuickViewObserver mode 15), beside Book,
 * BookMetadata2 and PageData, with the fields that line shows. Texts are given ready to show
 * (counts, durations and dates already worded).
 */

/** A duration-only line (e.g. a podcast episode): content type and duration. */
data class DurationMetadata(val contentType: String, val duration: String) : DocumentMetadata()

/** A document: content type, language and duration. */
data class GenericDocumentMetadata(val contentType: String, val language: String, val duration: String) : DocumentMetadata()

/** A podcast series: content type and its episode count. */
data class EpisodesMetadata(val contentType: String, val episodeCount: String) : DocumentMetadata()

/** A series: content type and its title count. */
data class SeriesKey(val contentType: String, val titles: String) : DocumentMetadata()

/** Sheet music: content type, title, and the song count and difficulty where known. */
data class SongsMetadata(val contentType: String, val title: String, val count: String?, val difficulty: String?) : DocumentMetadata()

/** An article: author, date and reading time, with the publication's [title]. */
data class ArticleMetadata(val author: String, val date: String, val readingTime: String, val title: String) : DocumentMetadata()

/** A link line: its [label] and icon. */
data class LinkMetadata(val label: String, val iconRes: Int) : DocumentMetadata()
