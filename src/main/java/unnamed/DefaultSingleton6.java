/*
 * Holds one shared instance of a VariantBase subclass that declares no members.
 */
package unnamed;

public final class DefaultSingleton6 extends VariantBase {
   public static final DefaultSingleton6 INSTANCE = new DefaultSingleton6();
}
