/*
 * Runnable that captures a seek request, with source and target positions, a microsecond position
 * and an exactness flag, and replays it on the delegate when run.
 */
package unnamed;

public final class PendingSeek implements Runnable {
    public final PlaybackPosition from;
    public final PlaybackPosition to;
    public final long positionUs;
    public final boolean exact;
    public final PlaybackDelegate player;

    public PendingSeek(PlaybackDelegate delegate, PlaybackPosition from, PlaybackPosition to, long positionUs, boolean exact) {
        this.from = from;
        this.to = to;
        this.positionUs = positionUs;
        this.exact = exact;
        this.player = delegate;
    }

    @Override
    public final void run() {
        // The fifth argument is always null from this path.
        player.performSeek(this.from, this.to, this.positionUs, this.exact, null);
    }
}
