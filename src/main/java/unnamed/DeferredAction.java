package unnamed;

import com.solvirel.app.ui.SaveIcon;

public final class DeferredAction implements RunnableTask2 {
    public final int variant;
    public final boolean flag;
    public final Object target;

    public DeferredAction(Object target, boolean flag, int variant) {
        this.variant = variant;
        this.target = target;
        this.flag = flag;
    }

    /**
     * variant picks the target type: 0 expects a SaveIcon, any other value a LibraryItemState. A
     * mismatched target fails the cast.
     */
    @Override
    public final void run() {
        int i = this.variant;
        boolean z = this.flag;
        Object obj = this.target;
        switch (i) {
            case 0: {
                SaveIcon icon = (SaveIcon) obj;
                // reading the static field makes sure SaveIcon is initialized
                int classInit = SaveIcon.initMarker;
                icon.bindLibraryState(z);
                return;
            }
            default: {
                LibraryItemState state = (LibraryItemState) obj;
                LibraryStateListener listener = state.listener;
                // The listener hears the change before the document's flag is updated; the
                // download request comes after.
                listener.onLibraryStateChanged(z);
                state.document.setInLibrary(z);
                listener.onDownloadRequested(z);
                return;
            }
        }
    }
}
