/*
 * Wraps a base timeline and, after the base fills a window, replaces that window's media item with
 * the fixed source item.
 */
package unnamed;

public final class SourceOverrideTimeline extends WrappingTimeline {

    public final MediaItem2 source;

    public SourceOverrideTimeline(final bwg baseTimeline, final MediaItem2 source) {
        super(baseTimeline);
        this.source = source;
    }

    @Override
    public final Window2 m(final int n, final Window2 window, final long n2) {
        super.m(n, window, n2);
        // This runs after super.m, so it overwrites whatever item the base timeline placed there.
        window.mediaItem = this.source;
        final MediaItemConfig config = window.mediaItem.localConfig;
        return window;
    }
}
