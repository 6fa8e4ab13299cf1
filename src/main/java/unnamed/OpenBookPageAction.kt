package unnamed

import androidx.fragment.app.FragmentActivity
import com.solvirel.navigationia.transformer.IntentNavDestination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OpenBookPageAction internal constructor(
    private val destination: IntentNavDestination,
    private val activity: FragmentActivity,
) {

    /**
     * The destination must be a BookPage; any other type throws ClassCastException. The document
     * is the book page repository's (BookPageLauncher: the stored row, else the server's), read on
     * its dispatcher, and only the launch switches to the main thread.
     */
    suspend fun execute() {
        val bookPages = AppContainer.component.bookPageLauncherProvider.get() as BookPageLauncher
        val document = withContext(bookPages.dispatcher) {
            bookPages.getDocument((destination as IntentNavDestination.BookPage).docId)
        }
        withContext(Dispatchers.Main) {
            // EpubLauncher is the launch's compiled coroutine body; it never suspends, so it runs
            // here directly.
            EpubLauncher(
                document,
                activity,
                destination,
                null
            ).invokeSuspend(Unit)
        }
    }
}
