package unnamed;

import java.io.File;

/**
 * Where a downloaded document lives in the document cache (ResultUtils.fileHolderFor): the
 * document's file or directory, unset for an invalid id or without a context.
 */
public final class FileInfo {
    public File file;

    /** The app's data gateway, for the reader view models that hold one here (ReaderViewModel4). */
    public Repository repository;

    /** True when the file is set and present on disk. */
    public boolean exists() {
        return file != null && file.exists();
    }
}
