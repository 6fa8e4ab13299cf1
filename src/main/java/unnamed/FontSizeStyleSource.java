package unnamed;

/**
 * The font size style source AppComponent's fontSizeStyleFactory() builds the factory on (fontSizeStyleSourceProvider).
 */
public interface FontSizeStyleSource {
}
