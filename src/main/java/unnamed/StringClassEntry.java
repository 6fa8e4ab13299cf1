/*
 * A TypedEntry that adds nothing; name, type and flag pass straight to the superclass.
 */
package unnamed;

public final class StringClassEntry extends TypedEntry
{
    public StringClassEntry(final String name, final Class type, final boolean flag) {
        super(name, type, flag);
    }
}
