/*
 * CTA action value identified by a document id and a preview source; equality compares both, with
 * the source compared by reference.
 */
package unnamed;

public final class UnlockPlusTitle extends CtaButtonAction {

    public final int docId;

    public final PreviewType source;

    public UnlockPlusTitle(int docId, PreviewType source) {
        this.docId = docId;
        this.source = source;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) { return true; }
        if (!(other instanceof UnlockPlusTitle)) { return false; }
        UnlockPlusTitle o = (UnlockPlusTitle) other;
        return docId == o.docId
            && source == o.source;
    }

    @Override
    public int hashCode() {
        int result = docId;
        // source must be non-null, or hashCode throws NullPointerException even though equals
        // still works.
        result = 31 * result + source.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "UnlockPlusTitle(docId=" + docId + ", source=" + source + ")";
    }

}
