package unnamed;

/**
 * What {@link UrlUtils#parseUrlInfo} reads from a site URL's path: the numeric id, the title taken
 * from the last path segment, and the path type (e.g. "book", "audiobook"). An unrecognised URL
 * gives id 0 with an empty title and type.
 */
public final class UrlInfo {
    public final int id;
    public final String title;
    public final String type;

    public UrlInfo(int id, String title, String type) {
        this.id = id;
        this.title = title;
        this.type = type;
    }
}
