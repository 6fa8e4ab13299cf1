/*
 * Three kinds of content: book, audiobook and podcast episode.
 */
package unnamed;

public enum ContentType3 {
    BOOK,
    AUDIOBOOK,
    PODCAST_EPISODE,
}
