/*
 * Holds one player reference from the media3 exoplayer package, set once at construction.
 */
package unnamed;

public final class PlayerHolder {
    public final androidx.media3.exoplayer.p player;

    public PlayerHolder(androidx.media3.exoplayer.p player) {
        this.player = player;
    }
}
