/*
 * Exposes a shared instance of DefaultInstanceBase through INSTANCE.
 */
package unnamed;

public final class DefaultInstance5 extends DefaultInstanceBase {
  public static final DefaultInstance5 INSTANCE = new DefaultInstance5();
}
