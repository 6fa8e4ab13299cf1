/*
 * Immutable value holding a count of books in a series. Equality, hash and text form all come only
 * from that count.
 */
package unnamed;

public final class BookSeries extends SubscriptionUtils {
    public final int booksInSeries;

    public BookSeries(int booksInSeries) {
        this.booksInSeries = booksInSeries;
    }

    @Override
    public String toString() {
        return ListHashCombiner.formatInt(this.booksInSeries, "BookSeries(booksInSeries=", ")");
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.booksInSeries);
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(!(o instanceof BookSeries)) {
            return false;
        }
        BookSeries obj = (BookSeries)o;
        // Two instances are equal exactly when their counts match, which keeps equals consistent
        // with the count-based hashCode.
        return this.booksInSeries == obj.booksInSeries;
    }
}
