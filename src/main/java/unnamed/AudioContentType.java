/*
 * Enumerates the two kinds of audio content: podcast episodes and audiobooks.
 */
package unnamed;

public enum AudioContentType {
    PODCAST_EPISODE,
    AUDIOBOOK
}
