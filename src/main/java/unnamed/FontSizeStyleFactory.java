/*
 * Builds a Style from a stored preference whose key depends on the reader mode.
 */
package unnamed;

import java.util.Objects;

public final class FontSizeStyleFactory {

    /** The font size style source AppComponent builds the factory on. */
    public final FontSizeStyleSource source;

    public FontSizeStyleFactory(FontSizeStyleSource source) {
        this.source = source;
    }

    public static Style createFontSizeStyle(ReaderSettings readerSettings) {
        String key = "fontSizeStyleTheme";
        // The suffix follows the mode's ordinal, e.g. ordinal 2 gives fontSizeStyleTheme_PDF;
        // ordinals above 3 keep the bare key.
        switch (readerSettings.mode.ordinal()) {
            case 0:
                key += "_AUDIOBOOJ";
                break;
            case 1:
                key += "_EPUB";
                break;
            case 2:
                key += "_PDF";
                break;
            case 3:
                key += "_ARTICLE";
                break;
        }

        // Throws NullPointerException when PreferenceStore.get returns null for the key.
        return new Style(Objects.requireNonNull(PreferenceStore.get(key)));
    }

}
