package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Suspending bodies of a featured-document row (ContentViewModel), picked by [kind]. Kind 0: the
 * row's document opens in its content preview (quick view or book page), as the carousel cards do.
 */
class ContentLaunchedBlock(
    private val viewModel: ContentViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // Nothing opens before the row has its module.
                val document = viewModel.document ?: return
                val host = viewModel.config
                UseCaseRunner.execute(
                    AppContainer.component.previewNavigator(),
                    DocShareInput(
                        document.id,
                        object : NamedItem(host.source) {},
                        CardLayoutType.FEATURED_DOCUMENT,
                        true,
                        host.pageViewUUID?.toString(),
                        (document as? Labeled)?.label(),
                    ),
                )
            }
            else -> ErrorReporter.unexpectedBranch()
        }
    }
}
