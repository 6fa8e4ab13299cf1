package unnamed

import android.content.Context
import android.content.Intent
import com.solvirel.api.models.legacy.CollectionLegacy

/**
 * Builds the intent of the module screen (com.solvirel.app.discover_modules.ModulesActivity) for an
 * endpoint: the activity reads the "endpoint" request to pick its fragment ("collections/modules" ->
 * CuratedModulesFragment, "discover/interest" -> InterestModulesFragment) and hands all extras to it as
 * arguments, so the other values go under the keys those fragments read ("collection", "interest_id",
 * "content_type"; like ModulesActivity.IntentBuilder, unset values are left out). The activity is named by
 * class name, as DevSettings starts it.
 */
class ListenerHolder2(
    private val context: Context,
    private val endpoint: ApiRequest3,
) {
    /** The curated collection the screen shows (CuratedModulesFragment's "collection"). */
    @JvmField
    var collection: CollectionLegacy? = null

    /** The interest of an interest page (InterestModulesFragment's "interest_id"). */
    @JvmField
    var interestId: Int? = null

    /** The content type an interest page is narrowed to (InterestModulesFragment's "content_type"). */
    @JvmField
    var contentType: ContentType2? = null

    /**
     * The screen is opened on its own, from a destination outside the module screens
     * (NavigationDestinationLauncher's interest page); no screen reads it, so it is not sent.
     */
    @JvmField
    var standalone: Boolean = false

    /** The screen's title (the module fragments' "page_title"), e.g. the all-interests page's interest. */
    @JvmField
    var title: String? = null

    fun build(): Intent {
        val intent = Intent().setClassName(context, "com.solvirel.app.discover_modules.ModulesActivity")
        intent.putExtra("endpoint", endpoint)
        collection?.let { intent.putExtra("collection", it) }
        interestId?.let { intent.putExtra("interest_id", it) }
        contentType?.let { intent.putExtra("content_type", it) }
        title?.let { intent.putExtra("page_title", it) }
        return intent
    }
}
