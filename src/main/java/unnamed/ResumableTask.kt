package unnamed

import android.view.View
import com.solvirel.presentation.quickview.QuickViewFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A suspend block the quick view launches on its view lifecycle; [kind] picks the block.
 * Kind 8, an article ([ArticleMetadata]): its status row names the publication instead of a
 * rating, so the rating stars and the thumbs views of the row are hidden (the row's other views
 * keep what the rating branch set).
 */
class ResumableTask(
    val statusBinding: SubscriptionPlanViewHolder,
    val metadata: DocumentMetadata,
    val fragment: QuickViewFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            8 -> {
                metadata as ArticleMetadata
                (statusBinding.selectedIcon as View).visibility = View.GONE
                (statusBinding.trialUnlocksCount as View).visibility = View.GONE
                (statusBinding.subscribeButton as View).visibility = View.GONE
            }
            else -> ErrorReporter.unreachable()
        }
    }
}
