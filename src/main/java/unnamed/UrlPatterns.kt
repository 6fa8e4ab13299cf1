/*
 * Precompiled regexes for URL paths, plus helpers that apply them to a URI's path or query.
 * extractId and matchesPath use Matcher.matches, so a pattern has to cover the whole path; a null
 * URI or a null path gives null or false. isSaveForLater reads the query through extractParmes.
 */
package unnamed

import java.net.URI
import java.util.regex.Pattern
import kotlin.text.Regex

object UrlPatterns {
    @JvmField val ANY_PATH = Pattern.compile("")
    @JvmField val ANY_QUERY = Pattern.compile("")
    /** An audio URL path whose file name ends in its streaming format's extension ("m3u8", "mpd", ...): group 1. */
    @JvmField val STREAMING_FORMAT = Pattern.compile("^.*\\.([A-Za-z0-9]+)$")
    /**
     * A slash must follow the id, so "/doc/55/title" and "/doc/55/" match but "/doc/55" does not;
     * CONTENT_ITEM_PATH accepts both forms.
     */
    @JvmField val CONTENT_PATH =
            Pattern.compile(
                    "^/(doc|book|read|audiobook|listen|listen/podcast|document|presentation|article|snapshot|podcast|podcasts|podcast-show|issue|author|user|users|lists|curated-lists)/([0-9]+)/(.*|$)"
            )
    @JvmField val DOCS_ROOT_PATH = Pattern.compile("^/(|docs)/?")
    @JvmField val SHOP_PATH =
            Pattern.compile("^/(|audiobooks|docs|books|sheetmusic|snapshots|magazines|podcasts|unlimited|)/?")
    @JvmField val SAVED_PATH = Pattern.compile("^/saved/?(|notebook|lists|history)?/?")
    @JvmField val CONTENT_ITEM_PATH =
            Pattern.compile(
                    "^/(doc|book|read|audiobook|listen|listen/podcast|document|presentation|article|snapshot|podcast|podcasts|podcast-show|issue)/([0-9]+)(?:/.*|$)"
            )
    /**
     * For "/author/book/987-name", group 2 is "book/", group 3 is "987" and group 4 is "name", so
     * extractId falls through to group 3.
     */
    @JvmField val AUTHOR_PATH =
            Pattern.compile("^/(author|user|users)/(book/|audiobook/)?([0-9]+)(?:/|-)?(.*)?$")
    /**
     * The id group allows zero digits, so "/lists/" still matches, but extractId returns null for
     * it because the digit check fails.
     */
    @JvmField val LISTS_PATH = Pattern.compile("^/(lists|curated-lists)/([0-9]*)(?:/.*|$)")
    @JvmField val INTEREST_PATH = Pattern.compile("^/(interest)/([0-9]*)(?:/.*|$)")
    @JvmField val READ_PATH = Pattern.compile("^/(read|listen|listen/podcast)/([0-9]+)(?:/.*|$)")
    @JvmField val PODCAST_PATH = Pattern.compile("^/(podcast|listen/podcast|podcast-show)/([0-9]+)(?:/.*|$)")
    /**
     * With matchesPath, "/bestsellers" and "/bestsellers/" match, but "/bestsellers/x" does not,
     * because matches needs the whole path.
     */
    @JvmField val BESTSELLERS_PATH = Pattern.compile("^/bestsellers/?")
    /**
     * For "/hc/en-us/articles/360-foo", group 1 is "/hc/en-us/articles" and group 2 is "360",
     * which extractId returns.
     */
    @JvmField val HC_ARTICLE_PATH =
            Pattern.compile("^(/hc(?:/[^/]*)?/articles)/([0-9]+)(?:-[^/]*|/.*|$)")
    @JvmField val CHECKOUT_PATH = Pattern.compile("^/(checkout)(?:/.*|$)")
    @JvmField val EMPTY_PATH = Pattern.compile("")
    @JvmField val EXPLORE_PATH = Pattern.compile("^/explore/?")
    @JvmField val YOUR_ACCOUNT_PATH = Pattern.compile("^/your-account/?")
    @JvmField val NOTIFICATION_SETTINGS_PATH = Pattern.compile("^/notification-settings/?")

    /**
     * The pattern must have at least two groups, since Matcher.group(2) throws
     * IndexOutOfBoundsException otherwise. For example, CONTENT_ITEM_PATH on "/book/12345/title"
     * returns "12345" from group 2.
     */
    @JvmStatic
    fun extractId(pattern: Pattern, uri: URI?): String? {
        val path = uri?.path ?: return null
        val matcher = pattern.matcher(path)
        if (!matcher.matches()) return null

        val idInQuery = matcher.group(2)?.removeSuffix("/")
        if (idInQuery != null && Regex("^([0-9]+)$").matches(idInQuery)) {
            return idInQuery
        }

        // The third group is only read when the second one holds no numeric id and the pattern has one.
        val idInPath = (if (matcher.groupCount() >= 3) matcher.group(3) else null)?.removeSuffix("/")
        if (idInPath != null && Regex("^([0-9]+)$").matches(idInPath)) {
            return idInPath
        }

        return null
    }

    @JvmStatic
    fun isSaveForLater(uri: URI?) =
            extractParmes(uri)["action"] == "save-for-later"

    /**
     * Builds an insertion-ordered map from the query that URI.getQuery returns; a null URI or a
     * missing query gives an empty map.
     */
    private fun extractParmes(uri: URI?): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        if (uri == null) return params

        val query = uri.query
        if (query != null) {
            for (pair in query.split('&')) {
                // Only pairs with exactly one '=' are kept, so "a=b=c" and "flag" are dropped; for
                // a repeated key, the last value wins.
                val parts = pair.split('=')
                if (parts.size == 2) {
                    params[parts[0]] = parts[1]
                }
            }
        }

        return params
    }

    @JvmStatic
    fun matchesPath(pattern: Pattern, uri: URI?): Boolean {
        val path = uri?.path ?: return false
        return pattern.matcher(path).matches()
    }
}
