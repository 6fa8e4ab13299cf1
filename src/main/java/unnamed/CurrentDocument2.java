/*
 * Wraps a ReviewState as a DocumentBase variant whose getReviewState returns the value given to
 * the constructor.
 */
package unnamed;

public final class CurrentDocument2 extends DocumentBase {
    public final ReviewState reviewState;

    public CurrentDocument2(ReviewState reviewState) {
        this.reviewState = reviewState;
    }

    @Override
    public final ReviewState getReviewState() {
        return this.reviewState;
    }

    /**
     * Equality and hash depend only on reviewState. It must be non-null, or equals and hashCode
     * throw NullPointerException.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return (o instanceof CurrentDocument2) && this.reviewState.equals(((CurrentDocument2) o).reviewState);
    }

    @Override
    public final int hashCode() {
        return this.reviewState.hashCode();
    }

    @Override
    public final String toString() {
        // Prints as CurrentDocument(pendingReview=...), using that label rather than the class and
        // field names; a null reviewState prints as null instead of throwing.
        return "CurrentDocument(pendingReview=" + ((Object) this.reviewState) + ")";
    }
}
