/*
 * Builds one shared text style by copying TextStyleSpec.DEFAULT with parameters that use the
 * default font family.
 */
package unnamed;

public abstract class DefaultConfig {
    public static final TextStyleSpec DEFAULT_CONFIG;

    static {
        TextStyleParams params = new TextStyleParams(0, FontFamilyDefaults.DEFAULT_FAMILY, 0);
        DEFAULT_CONFIG = TextStyleSpec.copy(TextStyleSpec.DEFAULT, 0L, 0L, null, null, 0L, 0L, params, 15204351);
    }
}
