package unnamed;

/**
 * Download state of a document as its download icon shows it: not downloaded, in progress, and
 * so on. Each state has a fixed code.
 */
public abstract class DownloadState2 {
    public abstract int code();
}
