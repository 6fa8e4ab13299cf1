package unnamed

import androidx.fragment.app.FragmentActivity
import com.solvirel.api.models.Document
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * SurveyRuntime.confirmUnsave for a single document (server id [serverId]), launched on the main
 * dispatcher: what the unsave would lose (a collection, an offline copy) is worked out off the main
 * thread, since the collection check blocks, and the confirmation then shows with that warning.
 */
class CheckSavedStateBlock(
    val runtime: SurveyRuntime,
    val activity: FragmentActivity,
    val listener: IndexCallback,
    val documents: Array<out Document>,
    val serverId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val warning = withContext(Dispatchers.IO) { runtime.unsaveWarning(documents) }
        SurveyRuntime.showUnsaveConfirmation(activity, listener, documents, warning)
    }
}
