package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs on the main thread once LibraryDocumentManager.updateLibraryStatus stored a document's
 * library status: the Saved tab hears the new status (a LibraryStatusEvent with its ReadingFilter
 * code), as LibraryServices.setLibraryStatus tells it.
 */
public final class LibraryStatusCallback implements RunnableTask2 {
    public final int docId;
    public final String libraryStatus;

    public LibraryStatusCallback(int docId, String libraryStatus) {
        this.docId = docId;
        this.libraryStatus = libraryStatus;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new LibraryStatusEvent(docId, ReadingFilter.parseFilter(libraryStatus)));
    }
}
