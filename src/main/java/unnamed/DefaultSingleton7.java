/*
 * A stateless InstanceProvider with a shared INSTANCE for callers to reuse.
 */
package unnamed;

public final class DefaultSingleton7 implements InstanceProvider {
    public static final DefaultSingleton7 INSTANCE = new DefaultSingleton7();
}
