/*
 * Search event that records how many suggestion fetches were made, with equality, hashing and text
 * output all based on that one count.
 */
package unnamed;

public final class SearchStartedEvent implements SearchEvent {
    public final int suggestionFetchCount;

    public SearchStartedEvent(int suggestionFetchCount) {
        this.suggestionFetchCount = suggestionFetchCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SearchStartedEvent)) {
            return false;
        } else {
            SearchStartedEvent event = (SearchStartedEvent) other;
            return this.suggestionFetchCount == event.suggestionFetchCount;
        }
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so equal counts hash the same, as equals
        // requires.
        return Integer.hashCode(this.suggestionFetchCount);
    }

    @Override
    public String toString() {
        // The count is passed first, with the prefix and the closing parenthesis after it.
        return ReadingFilter.concatWithInt(this.suggestionFetchCount, "SearchStarted(suggestionFetchCount=", ")");
    }
}
