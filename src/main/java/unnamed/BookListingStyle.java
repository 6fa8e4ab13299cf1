/*
 * Four fixed listing styles for a book entry, NONE among them.
 */
package unnamed;

public enum BookListingStyle {
    LAST_DOCUMENT_IN_SERIES,
    LONG_BOOK,
    DEFAULT,
    NONE;

    BookListingStyle() {
    }
}
