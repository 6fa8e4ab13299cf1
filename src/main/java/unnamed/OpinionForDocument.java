/*
 * A value object that pairs a document id with an opinion and the source page it came from.
 * Equality, hashing and text form are built from those three fields.
 */
package unnamed;

public final class OpinionForDocument extends SaveRequest {
    public final int docId;
    public final CountProvider opinion;
    public final ReadingEventType sourcePage;

    public OpinionForDocument(int i, CountProvider countProvider, ReadingEventType readingEventType) {
        this.docId = i;
        this.opinion = countProvider;
        this.sourcePage = readingEventType;
    }

    @Override
    public final CountProvider getOpinion() {
        return this.opinion;
    }

    @Override
    public final ReadingEventType getSourcePage() {
        return this.sourcePage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpinionForDocument)) {
            return false;
        }
        OpinionForDocument opinionForDocument = (OpinionForDocument) obj;
        // opinion is compared with equals, but sourcePage is compared by reference with ==. That
        // matches value equality when ReadingEventType is an enum.
        if (this.docId == opinionForDocument.docId && this.opinion.equals(opinionForDocument.opinion) && this.sourcePage == opinionForDocument.sourcePage) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-based fold: 31*(31*docId + opinion hash) + sourcePage hash. For
        // example, docId 2 with hashes 5 and 7 gives 31*(62+5)+7 = 2084.
        return this.sourcePage.hashCode() + ((this.opinion.hashCode() + (Integer.hashCode(this.docId) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // The printed label is "ForDocument", not the class name.
        return "ForDocument(docId=" + this.docId + ", opinion=" + this.opinion + ", sourcePage=" + this.sourcePage + ")";
    }
}
