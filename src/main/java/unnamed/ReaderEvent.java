/*
 * Two reader event kinds: end of reading and audio player.
 */
package unnamed;

public enum ReaderEvent {
    END_OF_READING,
    AUDIO_PLAYER
}
