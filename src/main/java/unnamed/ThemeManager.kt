package unnamed

/**
 * The reader theme source the app component hands out (themeManagerProvider). Screens cast it to
 * [ThemeManagerImpl] and resolve their theme from its settings with [ThemeResolver].
 */
interface ThemeManager
