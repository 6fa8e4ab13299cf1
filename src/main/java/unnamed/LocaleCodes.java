package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * The languages the app is translated into (LanguagePrefs.supportedLanguages), key being the
 * language code. BASE is the set the documents brand serves, EXTENDED the list the premium brand
 * serves; both brands ship the same languages.
 */
public enum LocaleCodes {
    ENGLISH("en"),
    SPANISH("es"),
    PORTUGUESE("pt"),
    FRENCH("fr"),
    INDONESIAN("in"),
    RUSSIAN("ru"),
    GERMAN("de"),
    ITALIAN("it"),
    ROMANIAN("ro");

    public static final Set<LocaleCodes> BASE = Collections.unmodifiableSet(EnumSet.allOf(LocaleCodes.class));

    public static final List<LocaleCodes> EXTENDED = Collections.unmodifiableList(Arrays.asList(values()));

    public final String key;

    LocaleCodes(String key) {
        this.key = key;
    }
}
