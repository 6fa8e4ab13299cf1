/*
 * Exposes one shared instance of a SubscriptionUtils subclass that adds no members of its own.
 */
package unnamed;

public final class DefaultViewGroupHolder extends SubscriptionUtils {
  public static final DefaultViewGroupHolder INSTANCE = new DefaultViewGroupHolder();
}
