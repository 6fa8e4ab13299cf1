/*
 * Exposes one shared DefaultHolder4, an ItemFactory2 with no members of its own.
 */
package unnamed;

public final class DefaultHolder4 extends ItemFactory2 {
   public static final DefaultHolder4 INSTANCE = new DefaultHolder4();
}
