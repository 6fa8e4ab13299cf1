package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding
import com.solvirel.app.ui.SaveIcon
import com.solvirel.presentation.document.DocumentRestrictionsView
import com.solvirel.presentation.modules.document_list_item.CatalogLabel
import com.solvirel.presentation.thumbnail.ThumbnailView
import component.TextView

/**
 * View binding of R.layout.cohesive_content_horizontal (merged into its host view, which is the
 * root): rating row ([container]), catalog label, restrictions banner, subtitle, title, thumbnail
 * and save icon.
 */
class DocumentListItemBinding(
    private val rootView: View,
    @JvmField val container: DocumentRatingBinding,
    @JvmField val catalogLabel: CatalogLabel,
    @JvmField val restrictionsView: DocumentRestrictionsView,
    @JvmField val subtitleView: TextView,
    @JvmField val titleView: TextView,
    @JvmField val thumbnailView: ThumbnailView,
    @JvmField val saveIcon: SaveIcon,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
