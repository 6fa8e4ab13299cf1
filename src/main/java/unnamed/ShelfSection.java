/*
 * Ten shelf sections whose lowercase names are exactly what name() returns.
 */
package unnamed;

public enum ShelfSection {
    mixed,
    books,
    audiobooks,
    documents,
    downloaded,
    podcast_episodes,
    finished_titles,
    full_access,
    available_now,
    needs_unlock;
}
