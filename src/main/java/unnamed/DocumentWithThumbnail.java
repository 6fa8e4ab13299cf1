/*
 * An end-of-reading header that pairs thumbnail content with a listing style and compares by
 * value. Both fields must be non-null, because equals and hashCode dereference them.
 */
package unnamed;

public final class DocumentWithThumbnail extends EndOfReadingHeader {
    public final EndOfReadingDocumentThumbnailContent thumbnailContent;
    public final BookListingStyle documentDescription;

    public DocumentWithThumbnail(EndOfReadingDocumentThumbnailContent endOfReadingDocumentThumbnailContent, BookListingStyle bookListingStyle) {
        this.thumbnailContent = endOfReadingDocumentThumbnailContent;
        this.documentDescription = bookListingStyle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentWithThumbnail)) {
            return false;
        }
        DocumentWithThumbnail documentWithThumbnail = (DocumentWithThumbnail) obj;
        // The thumbnail is compared with equals, but the style by reference, so two styles count
        // as the same only when they are one object.
        if (this.thumbnailContent.equals(documentWithThumbnail.thumbnailContent) && this.documentDescription == documentWithThumbnail.documentDescription) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the multiplier 31; for example, a thumbnail hash of 2 and a
        // style hash of 5 give 2*31+5 = 67, and equal objects always get equal hashes.
        return this.documentDescription.hashCode() + (this.thumbnailContent.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DocumentWithThumbnail(thumbnailContent=" + this.thumbnailContent + ", documentDescription=" + this.documentDescription + ")";
    }
}
