/*
 * Holds one player and, in updatePlaybackState, calls I.f(2) on it when f0 or v0 is set; when f0
 * is set, e0 must be non-null.
 */
package unnamed;

public final class PlayerHelper {
    public final androidx.media3.exoplayer.p player;

    public PlayerHelper(androidx.media3.exoplayer.p player) {
        this.player = player;
    }
    public final void updatePlaybackState() {
        androidx.media3.exoplayer.p player = this.player;
        if (player.f0) {
            player.e0.getClass();
        }
        else if (!player.v0) { return; }
        player.I.f(2);
    }
}
