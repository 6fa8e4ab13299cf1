/*
 * Holds a single Class reference in a final field set by the constructor.
 */
package unnamed;

public final class ClassRef {
    public final Class type;

    public ClassRef(Class aclass)
    {
        type = aclass;
    }
}
