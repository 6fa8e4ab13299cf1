package unnamed;

/**
 * The reader settings FontSizeStyleFactory reads a font size style for: mode is the kind of
 * document they belong to, each kind keeping its own "fontSizeStyleTheme" preferences.
 */
public final class ReaderSettings {
    /** In FontSizeStyleFactory's order: audiobook, EPUB, PDF, article. */
    public enum Mode { AUDIOBOOK, EPUB, PDF, ARTICLE }

    public final Mode mode;

    public ReaderSettings(Mode mode) {
        this.mode = mode;
    }
}
