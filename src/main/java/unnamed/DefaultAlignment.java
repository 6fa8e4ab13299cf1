/*
 * Shared, stateless AlignmentBase instance, reached through INSTANCE.
 */
package unnamed;

public final class DefaultAlignment extends AlignmentBase {
   public static final DefaultAlignment INSTANCE = new DefaultAlignment();
}
