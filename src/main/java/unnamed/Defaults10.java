/*
 * Exposes Theme2.DEFAULT as a shared default theme constant.
 */
package unnamed;

public abstract class Defaults10 {
    public static final Theme2 DEFAULT_THEME = Theme2.DEFAULT;
}
