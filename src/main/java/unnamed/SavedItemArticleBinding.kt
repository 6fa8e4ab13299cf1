package unnamed

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.solvirel.presentation.modules.document_list_item.DocumentHeader
import com.solvirel.presentation.thumbnail.ThumbnailView
import component.TextView

/**
 * The views of a saved article card (saved_carousel_article_item), looked up by SavedItemArticle:
 * header, publisher icon and name, subtitle, thumbnail, title and the footer.
 */
class SavedItemArticleBinding(
    private val rootView: ConstraintLayout,
    @JvmField val header: DocumentHeader,
    @JvmField val publisherIcon: ImageView,
    @JvmField val publisherName: TextView,
    @JvmField val subtitle: TextView,
    @JvmField val thumbnail: ThumbnailView,
    @JvmField val title: TextView,
    @JvmField val footer: SavedItemFooterBinding,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
