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
     * variant picks the target type: 0 expects a SaveIcon, any other value a DocumentDownloader (its
     * save presenter, as DocumentDownloader.openDocument and the download runner build it). A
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
                DocumentDownloader state = (DocumentDownloader) obj;
                SaveStateView listener = state.getListener();
                // The listener hears the change before the document's flag is updated; the
                // saved/removed confirmation comes after.
                listener.setSaved(z);
                state.getDocument().setInLibrary(z);
                listener.setSaveIconState(z);
                return;
            }
        }
    }
}
