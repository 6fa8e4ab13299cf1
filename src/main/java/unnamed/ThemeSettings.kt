package unnamed

import android.content.SharedPreferences

/**
 * Where the reader's chosen theme is stored: one preferences file per kind of document, the
 * "fontSizeStyleTheme" files FontSizeStyleFactory names (the theme name is kept there under
 * "theme_name" / "theme_name_dark" beside the font size settings).
 */
class ThemeSettings {

    fun preferences(kind: ThemeContentType): SharedPreferences {
        val suffix = when (kind) {
            ThemeContentType.AUDIO -> "_AUDIOBOOJ"
            ThemeContentType.EPUB -> "_EPUB"
            ThemeContentType.PDF -> "_PDF"
            ThemeContentType.ARTICLE -> "_ARTICLE"
            ThemeContentType.OTHER -> ""
        }
        return PreferenceStore.get("fontSizeStyleTheme$suffix")
    }
}
