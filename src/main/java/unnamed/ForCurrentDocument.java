/*
 * A value object for a save request about the current document, holding a CountProvider and a
 * ReadingEventType. The accessors return them, and equals, hashCode and toString all use both
 * fields.
 */
package unnamed;

public final class ForCurrentDocument extends SaveRequest {
    public final CountProvider opinion;
    public final ReadingEventType sourcePage;

    public ForCurrentDocument(CountProvider countProvider, ReadingEventType readingEventType) {
        this.opinion = countProvider;
        this.sourcePage = readingEventType;
    }

    @Override
    public final CountProvider opinion() {
        return this.opinion;
    }

    @Override
    public final ReadingEventType sourcePage() {
        return this.sourcePage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForCurrentDocument)) {
            return false;
        }
        ForCurrentDocument forCurrentDocument = (ForCurrentDocument) obj;
        // sourcePage is compared with ==, so two requests match only when they hold the same
        // ReadingEventType instance. A null opinion makes this line throw.
        return this.opinion.equals(forCurrentDocument.opinion) && this.sourcePage == forCurrentDocument.sourcePage;
    }

    @Override
    public final int hashCode() {
        // Combines the two field hashes with the usual multiplier of 31; a null field throws here.
        return (this.opinion.hashCode() * 31) + this.sourcePage.hashCode();
    }

    @Override
    public final String toString() {
        return "ForCurrentDocument(opinion=" + this.opinion + ", sourcePage=" + this.sourcePage + ')';
    }
}
