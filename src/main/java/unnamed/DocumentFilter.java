/*
 * Filter choices for document listings, each carrying its own string value.
 */
package unnamed;

public enum DocumentFilter {
    ALL_DOCUMENTS            ("all_documents"),
    MOST_POPULAR             ("most_popular"),
    FREE_DOCUMENTS           ("free_documents"),
    RECENT_BOOKS             ("recent_books"),
    AUTHORED_BOOKS           ("authored_books"),
    AUDIOBOOKS               ("audiobooks"),
    AUTHORED_AUDIOBOOKS      ("authored_audiobooks"),
    NARRATED_AUDIOBOOKS      ("narrated_audiobooks"),
    SONGBOOKS                ("songbooks"),
    SONGS_PERFORMED          ("songs_performed"),
    SONGS_WRITTEN            ("songs_written"),
    COLLECTIONS              ("collections"),
    UNKNOWN                  (""),
    ;

    /**
     * Each value is the constant's name in lower case, except for UNKNOWN, which carries an empty
     * string.
     */
    public final String value;

    DocumentFilter(String value) {
        this.value = value;
    }
}
