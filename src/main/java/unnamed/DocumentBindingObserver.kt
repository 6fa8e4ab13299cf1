package unnamed

import android.view.View
import android.widget.RatingBar

/**
 * Shows one value of a search result document row's view model (SearchModuleFactory view type 1)
 * in its row ([binding]), by [kind]: 0 the average rating's visibility, 1 the row's spoken
 * description, 2 the save button's label, 3 title, 4 subtitle, 5 uploader, 6 cover, 7 header
 * badge, 8 metadata line, 9 thumbs-up share, 10 the reader's rating, 11 saved state, 12 average
 * rating, 13 rating count.
 */
class DocumentBindingObserver(
    private val binding: SearchResultDocumentBinding,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (binding.averageRating.first as View).visibility = if (value == true) View.VISIBLE else View.GONE
            1 -> binding.clickTarget.contentDescription = value as String?
            2 -> binding.saveButton.contentDescription = value as String?
            3 -> binding.title.text = value as String?
            4 -> binding.subtitle.text = value as String?
            5 -> binding.uploader.text = value as String?
            6 -> binding.thumbnail.model = createDefaultItemFromPublication(value as ThumbnailData?, 0)
            7 -> binding.header.bindItem(value as DocumentBadge?)
            8 -> binding.metadata.text = value as String?
            9 -> {
                (binding.thumbsUpRating.secondaryValue as View).visibility = if (value == null) View.GONE else View.VISIBLE
                (binding.thumbsUpRating.primaryValue as component.TextView).text = value as String?
            }
            10 -> {
                val rating = (value as Float?) ?: 0f
                (binding.userRating.primaryValue as RatingBar).rating = rating
                (binding.userRating.primaryValue as RatingBar).visibility = if (rating > 0f) View.VISIBLE else View.GONE
            }
            // The row's view model saves (saveDocument) and labels (kind 2) the button itself: the icon only shows
            // the saved state (the SaveIcon has no downloader of its own here, which setSaved's binding needs).
            11 -> binding.saveButton.setIsInLibraryIcon(value == true)
            12 -> (binding.averageRating.third as RatingBar).rating = (value as Float?) ?: 0f
            else -> (binding.averageRating.second as component.TextView).text = value as String?
        }
    }
}

/**
 * Re-binds a search result document row's restriction line ([SearchModuleFactory.bindDocumentRestrictions])
 * when one of its three values changes (kind 0 text, 1 icon, 2 color: each reads all three).
 */
class DocumentRestrictionsObserver(
    private val viewModel: SearchResultDocumentActionsViewModel,
    private val binding: SearchResultDocumentBinding,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        SearchModuleFactory.bindDocumentRestrictions(viewModel, binding)
    }
}
