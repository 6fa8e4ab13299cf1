/*
 * Ten content kinds, from books and documents to audiobooks and podcasts.
 */
package unnamed;

public enum ContentType7 {
    BOOK,
    BOOK_SERIES,
    DOCUMENT,
    ARTICLE,
    PUBLICATION_ISSUE,
    AUDIOBOOK,
    AUDIOBOOK_SERIES,
    SHEET_MUSIC,
    PODCAST_EPISODE,
    PODCAST_SERIES
}
