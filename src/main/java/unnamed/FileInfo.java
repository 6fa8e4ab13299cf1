package unnamed;

import java.io.File;

/**
 * Where a downloaded document lives in the document cache (ResultUtils.fileHolderFor): the
 * document's file or directory, unset for an invalid id or without a context. Built with a drawer,
 * it is that drawer's listener instead (ManageSubscriptionNavigationCoroutine).
 */
public final class FileInfo implements Lifecycle {
    public File file;

    /** The manage-subscription drawer this listener empties; null for a file holder. */
    public android.view.View drawer;

    public FileInfo() {
    }

    /**
     * The manage-subscription drawer's listener: once the drawer is hidden again (start) its content
     * container is emptied, as LegacyMainMenuLauncher's listener clears it; opening (stop) does nothing.
     */
    public FileInfo(android.view.View drawer) {
        this.drawer = drawer;
    }

    @Override
    public void start() {
        ((android.view.ViewGroup) drawer.findViewById(com.solvirel.app.reader0.R.id.contentContainer)).removeAllViews();
    }

    @Override
    public void stop() {
    }

    /** The app's data gateway, for the reader view models that hold one here (ReaderViewModel4). */
    public Repository repository;

    /** True when the file is set and present on disk. */
    public boolean exists() {
        return file != null && file.exists();
    }
}
