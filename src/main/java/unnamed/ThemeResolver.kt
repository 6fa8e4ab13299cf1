package unnamed

import com.solvirel.app.SolvirelApp

/**
 * Resolves the reader theme for [key] from the stored choices, as MultiRoleHelper.getCurrentTheme
 * does for a ThemeConfig: sheet music follows the system's dark mode (NIGHT or DAY), audio the
 * audiobook pair; otherwise the theme name saved for the current mode ("theme_name_dark" in dark
 * mode, else "theme_name"), and with none saved NIGHT or DAY by the mode.
 */
class ThemeResolver(val key: ThemeKey, val settings: ThemeSettings) {

    fun resolve(): ReaderStyle {
        val dark = DocumentMapper.isDarkMode(SolvirelApp.instance)
        if (key.sheetMusic) {
            return if (dark) ReaderTheme.NIGHT else ReaderTheme.DAY
        }
        if (key.audio) {
            return if (dark) ReaderTheme.AUDIOBOOK_NIGHT else ReaderTheme.AUDIOBOOK_DAY
        }
        val name = settings.preferences(key.kind).getString(if (dark) "theme_name_dark" else "theme_name", "")
        if (name.isNullOrEmpty()) {
            return if (dark) ReaderTheme.NIGHT else ReaderTheme.DAY
        }
        return ReaderTheme.fromName(name)
    }
}
