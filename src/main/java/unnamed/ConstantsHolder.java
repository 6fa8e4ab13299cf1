/*
 * Single shared instance that also exposes LayoutNode2.DEFAULT_MODE as the static defaultMode.
 */
package unnamed;

public final class ConstantsHolder {
    public static final LayoutNode2 defaultMode  = LayoutNode2.DEFAULT_MODE;
    public static final ConstantsHolder INSTANCE = new ConstantsHolder();
}
