/*
 * A stateless ProducerParent singleton whose apply returns its argument unchanged.
 */
package unnamed;

public enum IdentityFunction implements ProducerParent {
    INSTANCE;

    @Override
    public final Object apply(Object obj) {
        return obj;
    }
}
