package unnamed;

import java.util.Objects;

/**
 * A tap on the search filters (CaseToLogSearchFilterTapped, AnalyticsEventCase kind 3): the search
 * session it happened in and the content type tab it was on.
 */
public final class SearchFilterTappedEvent {
    public final String sessionId;
    public final String contentType;

    public SearchFilterTappedEvent(String sessionId, String contentType) {
        this.sessionId = sessionId;
        this.contentType = contentType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchFilterTappedEvent)) {
            return false;
        }
        SearchFilterTappedEvent event = (SearchFilterTappedEvent) other;
        return Objects.equals(sessionId, event.sessionId) && Objects.equals(contentType, event.contentType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sessionId, contentType);
    }

    @Override
    public String toString() {
        return "SearchFilterTappedEvent(sessionId=" + sessionId + ", contentType=" + contentType + ")";
    }
}
