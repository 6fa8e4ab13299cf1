/*
 * Value object pairing a document id with a NavigationTarget3 referrer, read through
 * SummaryInterface, with equals, hashCode and toString built from both fields.
 */
package unnamed;

public final class SummaryKey extends PreferenceStore implements SummaryInterface {
    public final int docId;
    public final NavigationTarget3 referrer;

    public SummaryKey(int i, NavigationTarget3 navigationTarget3) {
        // getClass serves as a null check, so a null referrer throws at construction and hashCode
        // can call referrer.hashCode without a null test.
        navigationTarget3.getClass();
        this.docId = i;
        this.referrer = navigationTarget3;
    }

    @Override
    public final NavigationTarget3 getReferrer() {
        return this.referrer;
    }

    @Override
    public final int getDocId() {
        return this.docId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SummaryKey)) {
            return false;
        }
        SummaryKey summaryKey = (SummaryKey) obj;
        // The referrer is compared by reference, not by equals, so two keys whose referrers are
        // distinct but equal objects are not equal.
        return this.docId == summaryKey.docId && this.referrer == summaryKey.referrer;
    }

    public final int hashCode() {
        return (Integer.hashCode(this.docId) * 31) + this.referrer.hashCode();
    }

    public final String toString() {
        return "Summary(docId=" + this.docId + ", referrer=" + this.referrer + ")";
    }
}
