/*
 * Implements BufferingLoader by forwarding each of its five calls unchanged to delegate and
 * returning whatever delegate returns.
 */
package unnamed;

import java.util.List;

public final class PlaylistPlayerWrapper implements BufferingLoader {
    /**
     * All loading queries and buffer re-evaluation go to this loader.
     */
    public final BufferingLoader delegate;
    public final ControllerInfoList playlist;

    public PlaylistPlayerWrapper(BufferingLoader delegate, List list) {
        this.delegate = delegate;
        // The playlist is built once from the given list, at construction, through
        // ControllerInfoList.copyOf.
        this.playlist = ControllerInfoList.copyOf(list);
    }

    @Override
    public final long getBufferedPosition() {
        return this.delegate.getBufferedPosition();
    }

    @Override
    public final boolean isLoading() {
        return this.delegate.isLoading();
    }

    @Override
    public final boolean continueLoading(LoadingInfo info) {
        return this.delegate.continueLoading(info);
    }

    @Override
    public final long getNextLoadPosition() {
        return this.delegate.getNextLoadPosition();
    }

    @Override
    public final void reevaluateBuffer(long position) {
        this.delegate.reevaluateBuffer(position);
    }
}
