/*
 * Holds one shared logger, obtained once when the class is initialized.
 */
package unnamed;

public final class CoreHolder {
    public static final AppLogger logger;

    static {
        logger = AppLogger.get();
    }
}
