/*
 * The one shared DefaultInstanceBase instance, reached through INSTANCE.
 */
package unnamed;

public final class DefaultInstance6 extends DefaultInstanceBase {
    public static final DefaultInstance6 INSTANCE = new DefaultInstance6();
}
