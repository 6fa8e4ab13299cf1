package unnamed

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.solvirel.app.reader0.R
import component.option.OptionsToolbar

/*
 * The simple row holders of DocumentModuleHandler's module types: each holds the views its bind
 * branch reads (ids from the module's layout, named as the fields).
 */

/** SEARCH_EMPTY: item_search_empty, nothing to bind. */
class SearchEmptyViewHolder(view: View) : BaseViewHolder2(view)

/** LATEST_FOLLOWING_EMPTY: latest_following_empty_state, nothing to bind. */
class LatestFollowingEmptyViewHolder(view: View) : BaseViewHolder2(view)

/** SEARCH_NO_RESULT: the "no results for query" title. */
class SearchNoResultViewHolder(view: View) : BaseViewHolder2(view) {
    @JvmField val titleView: TextView = view.findViewById(R.id.titleView)
}

/** SEARCH_UNAVAILABLE_ITEM: the unavailable title's message. */
class UnavailableSearchViewHolder(view: View) : BaseViewHolder2(view) {
    @JvmField val messageView: TextView = view.findViewById(R.id.messageView)
}

/** SEARCH_HEADER: a content type's title and icon, with an optional action button. */
class SearchHeaderViewHolder(view: View) : BaseViewHolder2(view) {
    @JvmField val titleView: TextView = view.findViewById(R.id.titleView)
    @JvmField val icon: ImageView = view.findViewById(R.id.icon)
    /** Optional in the layout. */
    @JvmField val button: Button? = view.findViewById(R.id.button)
}

/** EMAIL_REMINDER_BANNER: simple_banner's title, subtitle and button. */
class EmailReminderViewHolder(view: View) : BaseViewHolder2(view) {
    @JvmField val title: TextView = view.findViewById(R.id.title)
    @JvmField val subtitle: TextView = view.findViewById(R.id.subtitle)
    @JvmField val button: Button = view.findViewById(R.id.button)
}

/** DEEPLINK_CTA: the call-to-action button. */
class DeepLinkViewHolder(view: View) : BaseViewHolder2(view) {
    @JvmField val button: Button = view.findViewById(R.id.button)
}

/** INTEREST_SECTION_HEADER: the section's title and subtitle. */
class InterestSectionHeaderViewHolder(view: View) : BaseViewHolder2(view) {
    @JvmField val titleView: TextView = view.findViewById(R.id.titleView)
    @JvmField val subtitleView: TextView = view.findViewById(R.id.subtitleView)
}

/** LATEST_FOLLOWING_FILTER: the filter pills toolbar. */
class LatestFollowingFilterViewHolder(view: View) : BaseViewHolder2(view) {
    @JvmField val toolbar: OptionsToolbar = view.findViewById(R.id.toolbar)
}

/** NOTEBOOK_FILTER: the annotation filter pills toolbar. */
class NotebookFilterViewHolder(view: View) : BaseViewHolder2(view) {
    @JvmField val toolbar: OptionsToolbar = view.findViewById(R.id.toolbar)
}

/** The top charts module's filter toolbar (format and category pills). */
class TopChartsFilterViewHolder(view: View) : BaseViewHolder2(view) {
    @JvmField val toolbar: OptionsToolbar = view.findViewById(R.id.toolbar)
}

/** HERO_CONTENT: the hero block (its container carries the content description), title, subtitle and content type icon. */
class HeroContentViewHolder(view: View) : BaseViewHolder2(view) {
    @JvmField val container: View = view.findViewById(R.id.container)
    @JvmField val titleView: TextView = view.findViewById(R.id.titleView)
    @JvmField val subtitleView: TextView = view.findViewById(R.id.subtitleView)
    @JvmField val iconView: ImageView = view.findViewById(R.id.iconView)
}
