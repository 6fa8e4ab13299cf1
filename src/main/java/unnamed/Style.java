package unnamed;

import android.content.SharedPreferences;

/**
 * A reader font size style (FontSizeStyleFactory.createFontSizeStyle): the preferences file the
 * style and the chosen theme names are kept in.
 */
public final class Style {
    public final SharedPreferences preferences;

    public Style(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
