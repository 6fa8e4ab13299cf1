package unnamed

import android.content.res.Resources
import com.solvirel.app.reader0.BuildConfig
import com.solvirel.app.reader0.R
import java.util.Locale

object AppUtils3 {

    /**
     * A reading time in minutes as the document rows word it, by DocumentUtils.getReadingTimeText's
     * rule: whole hours once the time rounds to at least one hour (30 minutes and up), else
     * minutes.
     */
    @JvmStatic
    fun formatReadingTime(minutes: Int, resources: Resources): String {
        val hours = Math.round(minutes / 60f)
        if (hours > 0) {
            return resources.getQuantityString(R.plurals.reading_time_hours, hours, hours)
        }
        return resources.getQuantityString(R.plurals.reading_time_minutes, minutes, minutes)
    }

    /** An article's page count as the article rows word it ("12 pages"), by the num_pages plural. */
    @JvmStatic
    fun formatPageCount(pageCount: Int, resources: Resources): String =
        resources.getQuantityString(R.plurals.num_pages, pageCount, pageCount)

    /**
     * [color] with its alpha replaced by [opacity] (0 to 1, e.g. a MicroColorControlOpacity's
     * opacityValue), rounded to the nearest of the 256 alpha steps; the red, green and blue stay.
     */
    @JvmStatic
    fun withAlpha(color: Int, opacity: Float): Int {
        val alpha = Math.round(opacity.coerceIn(0f, 1f) * 255f)
        return (color and 0x00FFFFFF) or (alpha shl 24)
    }

    /**
     * The help center (BuildConfig.HELP_CENTER_WEB_URL) in [locale]'s language: the help center's
     * locale path segment ("/hc/<language tag>/") goes in after "/hc/", e.g. .../hc/de/categories/...
     * for German. Opened by the "learn more" links (unlocks, document help).
     */
    @JvmStatic
    fun getSupportArticleUrl(locale: Locale): String {
        val language = locale.toLanguageTag().lowercase(Locale.ROOT)
        return BuildConfig.HELP_CENTER_WEB_URL.replaceFirst("/hc/", "/hc/$language/")
    }

    /**
     * The label of a document's kind ("Book", "Audiobook", "Podcast episode", ...), as the save
     * prompt words it; null for UNKNOWN.
     */
    @JvmStatic
    fun getItemTypeLabel(type: DocumentType, resources: Resources): String? = when (type) {
        DocumentType.DOCUMENT -> resources.getString(R.string.content_type_document)
        DocumentType.BOOK,
        DocumentType.BOOK_EXCERPT,
        DocumentType.BOOK_UNAVAILABLE -> resources.getString(R.string.content_type_book)
        DocumentType.ARTICLE -> resources.getString(R.string.content_type_article)
        DocumentType.PUBLICATION_ISSUE -> resources.getString(R.string.content_type_magazine_issue)
        DocumentType.AUDIOBOOK -> resources.getString(R.string.content_type_audiobook)
        DocumentType.SONG,
        DocumentType.SONGBOOK -> resources.getString(R.string.content_type_music)
        DocumentType.PODCAST_EPISODE -> resources.getString(R.string.content_type_podcast_episode)
        DocumentType.PODCAST_SERIES,
        DocumentType.PODCAST -> resources.getString(R.string.content_type_podcast)
        DocumentType.UNKNOWN -> null
    }
}
