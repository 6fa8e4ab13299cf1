package unnamed;

/**
 * A decoder input buffer (media3's DecoderInputBuffer) that also carries the subsample offset,
 * elapsedMillis; parentLayoutId is the buffer replacement mode.
 */
public class ViewRectState extends androidx.media3.decoder.DecoderInputBuffer {
    public long elapsedMillis;

    public ViewRectState(int parentLayoutId) {
        super(parentLayoutId);
    }
}
