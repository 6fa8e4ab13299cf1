package unnamed

/**
 * Tab text styles a screen gives [com.solvirel.app.ui.SolvirelTabLayout]: DEFAULT is restored
 * whenever the tab layout is hidden, LIBRARY is used by the library and share-quote pagers.
 * Both use the tab layout text styles, the only style set the app defines.
 */
enum class TabConfig(val tabStyles: TabTextStyles) {
    DEFAULT(TabLayoutTextStyles.INSTANCE),
    LIBRARY(TabLayoutTextStyles.INSTANCE),
}
