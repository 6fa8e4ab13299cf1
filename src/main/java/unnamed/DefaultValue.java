/*
 * Singleton subclass of CrosslinkBase, reached through the shared INSTANCE field.
 */
package unnamed;

public final class DefaultValue extends CrosslinkBase {
   public static final DefaultValue INSTANCE = new DefaultValue();
}
