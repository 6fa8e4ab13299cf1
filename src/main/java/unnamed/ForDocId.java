/*
 * Provider source identified only by docId; create always returns ViewSource.FOLLOW_MAGAZINES.
 * Equality and hashing depend only on docId, so two instances with the same id are interchangeable
 * as map keys.
 */
package unnamed;

public final class ForDocId extends ProviderSource {
    public final int docId;

    public ForDocId(int docId) {
        this.docId = docId;
    }

    @Override
    public final ViewSource create() {
        return ViewSource.FOLLOW_MAGAZINES;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ForDocId)) {
            return false;
        }
        ForDocId forDocId = (ForDocId) other;
        if (this.docId != forDocId.docId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the fixed source hash with docId times 31; for example, docId 2 adds 62 to the
        // constant.
        return ViewSource.FOLLOW_MAGAZINES.hashCode() + (Integer.hashCode(this.docId) * 31);
    }

    @Override
    public final String toString() {
        return "ForDocId(id=" + this.docId + ", source=" + ViewSource.FOLLOW_MAGAZINES + ")";
    }
}
