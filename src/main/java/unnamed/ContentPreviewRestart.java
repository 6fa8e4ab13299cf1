/*
 * Wraps one PreviewMode as a restart action whose equality is reference identity of that mode, so
 * two instances match only when they hold the very same mode object.
 */
package unnamed;

public final class ContentPreviewRestart extends PreviewAction {
    public final PreviewMode contentPreviewType;

    public ContentPreviewRestart(PreviewMode contentPreviewType) {
        this.contentPreviewType = contentPreviewType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContentPreviewRestart)) {
            return false;
        }
        ContentPreviewRestart contentPreviewRestart = (ContentPreviewRestart) other;
        return this.contentPreviewType == contentPreviewRestart.contentPreviewType;
    }

    @Override
    public final int hashCode() {
        // Requires a non-null contentPreviewType: a null field makes this throw, although equals
        // still treats two nulls as equal.
        return this.contentPreviewType.hashCode();
    }

    @Override
    public final String toString() {
        return "Restart(contentPreviewType=" + this.contentPreviewType + ")";
    }
}
