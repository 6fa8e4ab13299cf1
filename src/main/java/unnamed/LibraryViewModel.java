package unnamed;

import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.List;

/**
 * View model of the library tab (LibraryTabFragment). It keeps the server ids of the documents the
 * tab lists, in list order (the fragment resets them after each load, add and removal), and the
 * library store the tab's document actions go through.
 * (Zendesk Messaging's view model, which stood here under this name, is in MessagingViewModel.java.)
 */
public final class LibraryViewModel extends ViewModel {

    /** Server ids of the listed documents, in list order; empty until the first load. */
    public List<Integer> documentIds = Collections.emptyList();

    /** The library store, over the app's documents database (as the tab's own libraryRepository). */
    public final LibraryDocumentManager documentManager = new LibraryDocumentManager(DocumentsDbAdapter.getDefaultInstance());
}
