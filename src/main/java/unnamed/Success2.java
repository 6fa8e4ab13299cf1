/*
 * Success case of LoadResult holding content. Equality compares content by identity while hashCode
 * uses content's own hash, which still agrees for equal objects.
 */
package unnamed;

public final class Success2 extends LoadResult {
    public final EventSink2 content;

    public Success2(EventSink2 eventSink2) {
        this.content = eventSink2;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof Success2) && this.content == ((Success2) obj).content);
    }

    @Override
    public final int hashCode() {
        return this.content.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(content=" + this.content + ")";
    }
}
