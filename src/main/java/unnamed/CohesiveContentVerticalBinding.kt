package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding
import com.solvirel.app.ui.SaveIcon
import com.solvirel.app.ui.article_list_item.ArticleMetadataView
import com.solvirel.presentation.modules.document_list_item.CatalogLabel
import com.solvirel.presentation.thumbnail.ThumbnailView
import component.TextView

/**
 * View binding of R.layout.cohesive_content_vertical (merged into its host view, which is the
 * root): article metadata, rating row, catalog label, subtitle, title, thumbnail and save icon.
 */
class CohesiveContentVerticalBinding(
    private val rootView: View,
    @JvmField val articleMetadataView: ArticleMetadataView,
    @JvmField val ratings: DocumentRatingBinding,
    @JvmField val catalogLabel: CatalogLabel,
    @JvmField val subtitleView: TextView,
    @JvmField val titleView: TextView,
    @JvmField val thumbnailView: ThumbnailView,
    @JvmField val saveIcon: SaveIcon,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
