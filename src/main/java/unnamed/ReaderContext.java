/*
 * Adds copy, descriptor and source accessors to `Declaration2`.
 */
package unnamed;

public interface ReaderContext extends Declaration2 {
    ReaderContext copy();

    TypeConstructor getDescriptor();

    SimpleType getSource();
}
