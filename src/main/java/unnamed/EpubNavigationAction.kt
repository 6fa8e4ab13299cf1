/*
 * Turns one IntentNavDestination into either an action inside the EPUB reader or the launch of
 * another screen, and reports true when a branch handled it. Reader moves (previous and next page,
 * block, reference page, saved position, character offset, chapter) resolve the destination's
 * source name through the host and then call the host's navigator. The book page case loads a
 * document on the database worker's dispatcher and hands it to a launcher. The remaining cases
 * start activities, build an auth flow or post an event. Unknown destinations are logged and yield
 * false.
 */
package unnamed

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.solvirel.app.account.SolvvyWebActivity
import com.solvirel.app.viewer.ZoomableImageViewer
import com.solvirel.navigationia.transformer.IntentNavDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EpubNavigationAction(
    private val destination: IntentNavDestination,
    private val host: EpubNavigatorImpl,
    private val activity: FragmentActivity
) {
    suspend fun navigate(): Boolean {
        // The navigator is read once before the when, so every reader branch calls the same
        // instance.
        val navigator = host.navigator
        // Binding the subject to a local val gives each branch one smart-cast value to read its
        // fields from.
        when (val destination = destination) {
            is IntentNavDestination.PreviousPage -> {
                // findSource is called in the host's scope, so the host decides how the source
                // name maps to what the navigator takes; every reader branch repeats this lookup.
                val source = with(host) { destination.source.name.findSource() }
                navigator.goToPreviousPage(source)
                return true
            }
            is IntentNavDestination.NextPage -> {
                val source = with(host) { destination.source.name.findSource() }
                navigator.goToNextPage(source)
                return true
            }
            is IntentNavDestination.PageBlock -> {
                val source = with(host) { destination.source.name.findSource() }
                // Only this branch passes a history flag, and it forwards shouldKeepHistory
                // unchanged together with the block.
                navigator.goToPageBlock(
                    destination.block,
                    destination.shouldKeepHistory,
                    source
                )
                return true
            }
            is IntentNavDestination.ReferencePage -> {
                val source = with(host) { destination.source.name.findSource() }
                navigator.goToReferencePage(destination.pageNum, source)
                return true
            }
            is IntentNavDestination.RestorePosition -> {
                val source = with(host) { destination.source.name.findSource() }
                navigator.restorePosition(destination.position, source)
                return true
            }
            is IntentNavDestination.CharacterOffset -> {
                val source = with(host) { destination.source.name.findSource() }
                navigator.goToCharacterOffset(destination.offset, source)
                return true
            }
            is IntentNavDestination.Chapter -> {
                val source = with(host) { destination.source.name.findSource() }
                navigator.goToChapter(destination.chapterIndex, source)
                return true
            }
            is IntentNavDestination.BookPage -> {
                // openBookPage runs on the database worker handler's dispatcher, and navigate
                // suspends until it finishes before returning.
                withContext(DatabaseWorker.getHandler().asCoroutineDispatcher()) {
                    openBookPage(destination, activity)
                }
                return true
            }

            is IntentNavDestination.DocumentImagePage -> {
                val url = destination.url
                val left = destination.left
                val top = destination.top
                val right = destination.right
                val bottom = destination.bottom
                val intent = Intent(activity, ZoomableImageViewer::class.java)
                intent.putExtra("url", url)
                // Grow the source bounds by a small margin when bounds are given
                if (left + top + bottom + right > 0) {
                    val padding = dpToPx(10.0f, activity)
                    intent.putExtra("left", left - padding)
                    intent.putExtra("top", top - padding)
                    intent.putExtra("right", right + padding)
                    intent.putExtra("bottom", bottom + padding)
                }
                activity.startActivity(intent)
                return true
            }

            is IntentNavDestination.AccountFlow -> {
                AuthFlowBuilder(activity, destination.source).apply {
                    initialPage = destination.flowEntryPage
                    action = destination.flowAction
                    // A missing offerSubscription defaults to true. A missing referring doc id or
                    // user id leaves the builder's own value in place. No subscription offer is
                    // the builder's login flow.
                    isLoginFlow = !(destination.offerSubscription ?: true)
                    destination.referringDocId?.let { documentId = it }
                    destination.userIdToBlock?.let { userIdToBlock = it.toInt() }
                }.launch(12)
                return true
            }

            is IntentNavDestination.HideQuickViewDrawer -> {
                // The post runs in a new scope on the main dispatcher, so navigate returns true
                // before the event is delivered.
                CoroutineScope(Dispatchers.Main).launch {
                    org.greenrobot.eventbus.EventBus.getDefault().post(QuickPeekEvent())
                }
                return true
            }

            is IntentNavDestination.ContactUs -> {
                SupportLauncher.openContactUs(activity)
                return true
            }

            is IntentNavDestination.Chatbot -> {
                val intent = Intent(activity, SolvvyWebActivity::class.java)
                // This intent goes through the host's router instead of activity.startActivity,
                // unlike the image viewer branch.
                host.router.launch(activity, intent)
                return true
            }

            else -> {
                // Any destination subtype not matched above lands here, so a new subtype needs its
                // own branch or it is logged and reported as unhandled.
                Logger.logFatalTagged(
                    "EpubReaderlauncher",
                    "Unknown destination in epub reader $destination"
                )
                return false
            }
        }
    }

    /**
     * Opens the book page of [destination] as BookPageOpener does: the document is the book page
     * repository's (BookPageLauncher: the stored row, else the server's; this runs on the database
     * worker's thread) and handed to DocumentLauncher; with no document the failure is logged and
     * false returned.
     */
    private fun openBookPage(destination: IntentNavDestination.BookPage, activity: FragmentActivity): Boolean {
        // The provider's value is cast to BookPageLauncher, so a provider returning another type
        // throws ClassCastException here.
        val document = (AppContainer.component.bookPageLauncherProvider.get() as BookPageLauncher).getDocument(destination.docId)
        if (document == null) {
            Logger.logFatalTagged("EpubNavigationAction", "unable to retrieve document " + destination.docId)
            return false
        }
        // The launcher is given its document, reading mode, referrer and page before launch is
        // called, so those settings apply to the opened book.
        val launcher = DocumentLauncher.create(activity)
        launcher.setDocument(DocumentUtils.toDocument(document))
        launcher.directReading = destination.isDirectReading
        launcher.referrer = destination.referrer
        launcher.jumpToPage = destination.pageNumber
        launcher.launch()
        return true
    }
}
