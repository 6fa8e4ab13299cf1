/*
 * Shows a toast and then updates the held Document's library flag: mode 0 removes it from the
 * library, and any other mode adds it. The helper's third slot must hold a Document, or the cast
 * fails.
 */
package unnamed;

import com.solvirel.api.models.Document;
import com.solvirel.app.reader0.R;

public final class LibraryToggleRunnable implements RunnableTask2 {
    public final LibraryMenuHelper documentHolder;
    public final int mode;

    public LibraryToggleRunnable(LibraryMenuHelper documentHolder, int mode) {
        this.mode = mode;
        this.documentHolder = documentHolder;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0:
                StaticToaster.showToastFromResource(R.string.removed_from_library, 1);
                ((Document)this.documentHolder.third).setInLibrary(false);
                break;
            default:
                StaticToaster.showToastFromResource(R.string.added_to_library, 1);
                ((Document)this.documentHolder.third).setInLibrary(true);
        }

    }
}
