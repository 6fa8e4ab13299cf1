/*
 * Two distinct shared instances of one ContentTypeResolver subclass, created once at class load.
 */
package unnamed;

public final class ConstantSingletons extends ContentTypeResolver {
    public static final ConstantSingletons first = new ConstantSingletons();
    public static final ConstantSingletons second = new ConstantSingletons();
}
