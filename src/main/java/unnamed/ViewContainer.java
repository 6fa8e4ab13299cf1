/*
 * Value object pairing a view reference with a nonzero source code; both fields drive equality,
 * hashing and text.
 */
package unnamed;

public final class ViewContainer {
    public final ViewReference view;
    public final int source;

    public ViewContainer(ViewReference view, int source) {
        // A zero source throws NullPointerException through throw null, so every instance has a
        // nonzero source.
        if (source == 0) {
            throw null;
        }
        this.view = view;
        this.source = source;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewContainer)) {
            return false;
        }
        ViewContainer container = (ViewContainer) obj;
        return this.view.equals(container.view) && this.source == container.source;
    }

    public final int hashCode() {
        // Hashes the view's target rather than the view, times 31, plus the source's hash.
        int viewHash = this.view.target.hashCode() * 31;
        return AnalyticsTracker3.hashOf(this.source) + viewHash;
    }

    public final String toString() {
        return "Container(view=" + this.view + ", source=" + SourceNames.nameOf(this.source) + ")";
    }
}
