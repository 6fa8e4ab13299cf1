package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The content a search or the home tab is scoped to. pathName is the lowercase name used in deep link
 * paths, matched case-insensitively; key is the home tab's content type (a home/structure name: "mixed" for all).
 */
public enum SearchScope {
    EVERYTHING("everything", "mixed"),
    BOOKS("books", "book"),
    AUDIOBOOKS("audiobooks", "audiobook"),
    DOCUMENTS("documents", "document"),
    PODCASTS("podcasts", "podcast");

    /** All scopes in declaration order. */
    public static final List<SearchScope> ENTRIES = Collections.unmodifiableList(Arrays.asList(values()));

    public final String pathName;

    public final String key;

    SearchScope(String pathName, String key) {
        this.pathName = pathName;
        this.key = key;
    }
}
