/*
 * Abstract base that forwards the four manifest calls it implements to a wrapped delegate.
 * Subclasses may override getResultAt and getDuration. isSupported and isPaused are final and
 * always delegate.
 */
package unnamed;

public abstract class DelegatingTimeSource implements DownloadManifest {

    public final DownloadManifest delegate;

    public DelegatingTimeSource(DownloadManifest downloadManifest) {
        this.delegate = downloadManifest;
    }

    @Override
    public final boolean isSupported() {
        return this.delegate.isSupported();
    }

    @Override
    public final boolean isPaused() {
        return this.delegate.isPaused();
    }

    @Override
    public TimeResult getResultAt(long j) {
        return this.delegate.getResultAt(j);
    }

    @Override
    public long getDuration() {
        return this.delegate.getDuration();
    }
}
