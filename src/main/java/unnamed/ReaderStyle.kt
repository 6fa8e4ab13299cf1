package unnamed

/**
 * The look a reader screen is drawn with, as the theme manager resolves it. Views and presenters
 * keep it as this type and cast it to the concrete theme ([ReaderTheme]) to read its colours.
 */
interface ReaderStyle
