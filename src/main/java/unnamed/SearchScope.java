package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The content a search or the home tab is scoped to. key is the lowercase name used in deep link
 * paths and stored settings, matched case-insensitively.
 */
public enum SearchScope {
    EVERYTHING("everything"),
    BOOKS("books"),
    AUDIOBOOKS("audiobooks"),
    DOCUMENTS("documents"),
    PODCASTS("podcasts");

    /** All scopes in declaration order. */
    public static final List<SearchScope> ENTRIES = Collections.unmodifiableList(Arrays.asList(values()));

    public final String key;

    SearchScope(String key) {
        this.key = key;
    }
}
