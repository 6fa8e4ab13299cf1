/*
 * Key pairing a document id with a NavigationTarget3 referrer; equality, hashing and text form use
 * both.
 */
package unnamed;

public final class QuickViewKey extends PreferenceStore implements SummaryInterface
{
    public final int docId;
    public final NavigationTarget3 referrer;

    public QuickViewKey(int n, NavigationTarget3 navigationTarget3) {
        // A null referrer throws NullPointerException before any field is set.
        navigationTarget3.getClass();
        this.docId = n;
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

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof QuickViewKey)) {
            return false;
        }
        QuickViewKey other = (QuickViewKey)object;
        if (this.docId != other.docId) return false;
        // Referrers match only when they are the same object; their equals is not consulted.
        if (this.referrer == other.referrer) return true;
        return false;
    }

    @Override
    public final int hashCode() {
        // Id 2 gives 62 plus the referrer's hash; identical referrers hash alike, keeping this
        // consistent with equals.
        return Integer.hashCode(this.docId) * 31 + this.referrer.hashCode();
    }

    @Override
    public final String toString() {
        return "QuickView(docId=" + this.docId + ", referrer=" + this.referrer + ")";
    }
}
