package unnamed

/** The app's [ThemeManager]: it holds the stored theme choices ([settings]). */
class ThemeManagerImpl(val settings: ThemeSettings = ThemeSettings()) : ThemeManager
