package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * A search results tab coming into view (CaseToLogSearchTabViewStart, AnalyticsEventCase kind 5):
 * the search session, the tab's content type, the query and the tab's filter groups, whose options
 * selected by default are sent with the event (null when the tab has no filters).
 */
public final class SearchTabViewStartEvent {
    public final String sessionId;
    public final String contentType;
    public final String query;
    public final List<SearchFilter> filters;

    public SearchTabViewStartEvent(String sessionId, String contentType, String query, List<SearchFilter> filters) {
        this.sessionId = sessionId;
        this.contentType = contentType;
        this.query = query;
        this.filters = filters;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchTabViewStartEvent)) {
            return false;
        }
        SearchTabViewStartEvent event = (SearchTabViewStartEvent) other;
        return Objects.equals(sessionId, event.sessionId) && Objects.equals(contentType, event.contentType)
                && Objects.equals(query, event.query) && Objects.equals(filters, event.filters);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sessionId, contentType, query, filters);
    }

    @Override
    public String toString() {
        return "SearchTabViewStartEvent(sessionId=" + sessionId + ", contentType=" + contentType + ", query=" + query
                + ", filters=" + filters + ")";
    }
}
