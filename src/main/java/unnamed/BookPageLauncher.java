package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Opens the book page NavigationDestinationLauncher routes an IntentNavDestination.BookPage to; the
 * launcher runs the opening coroutine on its dispatcher. AppComponent hands over the instance of its
 * bookPageLauncherProvider.
 */
public interface BookPageLauncher {
    CoroutineContext getDispatcher();

    /** The document the destination names, read on the dispatcher; null when there is none to open. */
    Document3 getDocument(int docId);
}
