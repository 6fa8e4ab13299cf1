/*
 * A singleton property reference for MetadataNode.flags: get reads the int field, and q writes it
 * from any Number via intValue, e.g. 5L stores 5.
 */
package unnamed;

public final class FlagsProperty2 extends rqb {
    public static final FlagsProperty2 INSTANCE;

    @Override
    public Object get(Object receiver) {
        return ((MetadataNode) receiver).flags;
    }

    @Override
    public void q(Object receiver, Object value) {
        ((MetadataNode) receiver).flags = ((Number) value).intValue();
    }

    static {
        // The signature string names the getter getFlags$kotlin_metadata, returning int.
        INSTANCE = new FlagsProperty2(MetadataNode.class, "flags", "getFlags$kotlin_metadata()I", 0);
    }

    public FlagsProperty2(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
