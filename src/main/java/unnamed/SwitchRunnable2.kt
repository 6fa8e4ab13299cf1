package unnamed

import android.animation.ObjectAnimator
import android.view.View
import com.solvirel.app.articles.ArticleReaderFragment
import com.solvirel.app.bookpage.actions.RemoveDownloadAction
import com.solvirel.app.ui.SaveIcon
import com.solvirel.app.viewer.LoadingFragment

/**
 * Runs one of several UI or data actions chosen by type; target is cast to the class that action
 * expects, so a mismatched pair throws ClassCastException. Only the types the tree builds are here;
 * the others are kept out in SwitchRunnable2UnbuiltCases, and any of them ends in the else branch.
 */
class SwitchRunnable2(
    val type: Int,
    val target: Any,
) : RunnableTask2 {
    override fun run() {
        when (type) {
            0 -> {
                val adapter = target as LoadingFooterAdapter
                // The flag is cleared first, so the item count read after it is the footer's
                // old position.
                adapter.footerVisible = false
                adapter.notifyItemRemoved(adapter.getItemCount())
            }
            1 -> (target as ArticleReaderFragment).showPreviewOverlay()
            7 -> (target as DiscoverDataHolder).refresh()
            8 ->
                with(target as LoadingFragment) {
                    // The wiper's height is set to the outline's height before the animation
                    // starts.
                    val layoutParams = mBookWindshieldWiper.layoutParams
                    layoutParams.height = mBookOutline.height
                    mBookWindshieldWiper.layoutParams = layoutParams

                    // The wiper ends flush with the outline's right edge: outline 200 wide, wiper
                    // 40, translationX 0 gives a target of 160.
                    val translationXTarget =
                        mBookWindshieldWiper.translationX + (mBookOutline.width - mBookWindshieldWiper.width)
                    ObjectAnimator
                        .ofFloat(
                            mBookWindshieldWiper,
                            View.TRANSLATION_X,
                            translationXTarget,
                        ).apply {
                            duration = 900L
                            // -1 is ValueAnimator.INFINITE and 2 is REVERSE, so the wiper sweeps
                            // back and forth every 900 ms until it is cancelled.
                            repeatCount = -1
                            repeatMode = 2
                            start()
                        }
                }
            11 -> (target as RemoveDownloadAction).notifyRemoveFinished()
            12 -> {
                val icon = target as SaveIcon
                val inLibrary = (icon.presenter as DocumentDownloader).document.isInLibrary
                icon.bindLibraryState(inLibrary)
                Unit
            }


            else -> ErrorReporter.unreachable()
        }
    }
}
