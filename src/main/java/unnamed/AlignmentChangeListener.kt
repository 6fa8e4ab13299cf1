package unnamed

import android.view.View

/**
 * The listener the files build with a kind and the object it acts for (ArticleReaderFragment kind 6,
 * HeroDocumentAdapter kind 24); DisplayOptionsController2 holds one as its alignmentListener. Each
 * role's callback is added with the role.
 */
open class AlignmentChangeListener(@JvmField val kind: Int, @JvmField val target: Any?) : ViewSizeObserver {

    /**
     * Kind 6, the article reader's draw listener (ArticleReaderFragment.loadContentIfReady): the
     * reader, laid out, restores its reading position and loads its content.
     */
    override fun onViewSized(view: View, width: Int, height: Int) {
        when (kind) {
            6 -> (target as ViewSizeObserver).onViewSized(view, width, height)
            else -> ErrorReporter.unreachable()
        }
    }
}
