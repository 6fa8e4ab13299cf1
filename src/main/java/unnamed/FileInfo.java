package unnamed;

import java.io.File;

/**
 * Where a downloaded document lives in the document cache (ResultUtils.fileHolderFor): the
 * document's file or directory, unset for an invalid id or without a context.
 */
public final class FileInfo {
    public File file;

    /** True when the file is set and present on disk. */
    public boolean exists() {
        return file != null && file.exists();
    }
}
