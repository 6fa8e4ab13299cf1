/*
 * Keeps a query's name, source, tags and links after checking the constructor arguments it does
 * not store.
 */
package unnamed;

import java.util.ArrayList;

public final class QueryRecord {
    public final ArrayList links;
    public final String name;
    public final String source;
    public final ArrayList tags;

    public QueryRecord(String name, int type, int scope, String ngrams, ArrayList tags, ArrayList links, String version, String origin, String source) {
        // name, ngrams, version, origin and source must be non-null, and type and scope non-zero,
        // or throw null raises NullPointerException; tags and links are stored without checks.
        name.getClass();
        if (type == 0) {
            throw null;
        }
        if (scope == 0) {
            throw null;
        }
        ngrams.getClass();
        version.getClass();
        origin.getClass();
        source.getClass();
        this.name = name;
        this.tags = tags;
        this.links = links;
        this.source = source;
    }
}
