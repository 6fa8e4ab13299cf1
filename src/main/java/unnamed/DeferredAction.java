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
        int variant = this.variant;
        boolean saved = this.flag;
        Object target = this.target;
        switch (variant) {
            case 0: {
                SaveIcon icon = (SaveIcon) target;
                // reading the static field makes sure SaveIcon is initialized
                int classInit = SaveIcon.initMarker;
                icon.bindLibraryState(saved);
                return;
            }
            default: {
                DocumentDownloader state = (DocumentDownloader) target;
                SaveStateView listener = state.getListener();
                // The listener hears the change before the document's flag is updated; the
                // saved/removed confirmation comes after.
                listener.setSaved(saved);
                state.getDocument().setInLibrary(saved);
                listener.setSaveIconState(saved);
                return;
            }
        }
    }
}
