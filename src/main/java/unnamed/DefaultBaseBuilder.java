/*
 * Exposes one shared DefaultBaseBuilder, created when the class loads, through INSTANCE.
 */
package unnamed;

public final class DefaultBaseBuilder extends BaseBuilder {
    public static final DefaultBaseBuilder INSTANCE = new DefaultBaseBuilder();
}
