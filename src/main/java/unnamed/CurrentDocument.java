/*
 * Value type that wraps a ReviewState as a ReviewSubject. Equality, hash code and string form all
 * derive from the wrapped review alone, so two instances around equal reviews behave as the same
 * key in hash maps.
 */
package unnamed;

public final class CurrentDocument extends ReviewSubject {

    public final ReviewState review;

    public CurrentDocument(ReviewState review) {
        this.review = review;
    }

    @Override
    public ReviewState getReview() {
        return this.review;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CurrentDocument) {
                CurrentDocument currentDocument = (CurrentDocument) obj;
                if (this.review.equals(currentDocument.review)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.review.hashCode();
    }

    @Override
    public String toString() {
        return "CurrentDocument(review=" + this.review + ')';
    }
}
