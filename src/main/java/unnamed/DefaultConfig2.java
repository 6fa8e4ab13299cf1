/*
 * Adds nothing to ConfigBase; INSTANCE is the one shared object built here.
 */
package unnamed;

public final class DefaultConfig2 extends ConfigBase {
    public static final DefaultConfig2 INSTANCE = new DefaultConfig2();
}
