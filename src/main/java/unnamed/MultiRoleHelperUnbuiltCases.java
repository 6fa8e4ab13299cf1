package unnamed;

/*
 * Unbuilt cases, kept out of the build like a twin: the ThemeConfig branch of
 * MultiRoleHelper.getCurrentTheme (unnamed/MultiRoleHelper.java), moved word for word. No file
 * builds the helper over a ThemeConfig (HistorySeekBar and NoteActivity pass a NamedItem2), and
 * ThemeConfig and its preferences' ReaderSettings are in no file; the reader's theme choice for a
 * content kind is ThemeResolver's (ThemeKey).
 */
final class MultiRoleHelperUnbuiltCases {
    public ReaderTheme getCurrentTheme(Object interopUtils) {
        if (interopUtils instanceof ThemeConfig) {
            ThemeConfig themeConfig = (ThemeConfig) interopUtils;
            if (themeConfig.night) {
                return DocumentMapper.isDarkMode(SolvirelApp.instance) ? ReaderTheme.NIGHT : ReaderTheme.DAY;
            }
            if (themeConfig.audiobook) {
                return DocumentMapper.isDarkMode(SolvirelApp.instance) ? ReaderTheme.AUDIOBOOK_NIGHT : ReaderTheme.AUDIOBOOK_DAY;
            }
            // Separate keys store the light-mode and dark-mode choices.
            String string = ((SharedPreferences) FontSizeStyleFactory.createFontSizeStyle(themeConfig).preferences).getString(DocumentMapper.isDarkMode(SolvirelApp.instance) ? "theme_name_dark" : "theme_name", "");
            string.getClass();
            if (string.length() == 0) {
                return DocumentMapper.isDarkMode(SolvirelApp.instance) ? ReaderTheme.NIGHT : ReaderTheme.DAY;
            }
            return findByName(string);
        }
        return null;
    }
}
