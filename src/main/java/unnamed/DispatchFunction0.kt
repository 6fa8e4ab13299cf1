package unnamed

import android.view.View
import com.solvirel.app.ui.article_list_item.ArticleListItemView
import com.solvirel.app.ui.article_list_item.ArticleMetadataView

/**
 * The success callbacks of the article rows' image loads (ImageLoading.loadImage); [kind] selects
 * the view, and [owner] is cast to the type that kind expects. The failure callbacks
 * (ActionLambda 10 and 11) hide the same views, so a loaded image shows its view again, also in a
 * row recycled from a document whose image failed.
 */
class DispatchFunction0(val kind: Int, val owner: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            // The article row's cover image.
            9 -> (owner as ArticleListItemView).imageView.visibility = View.VISIBLE
            // The publisher icon of the article's metadata line.
            10 -> (owner as ArticleMetadataView).publisherIcon.visibility = View.VISIBLE
            else -> ErrorReporter.unreachable()
        }
        return Unit
    }
}
