/*
 * Metadata with no entries, shared through INSTANCE. size is 0, getItem and getNode throw
 * IndexOutOfBoundsException for every index (0 included), and indexOf returns null for any key.
 */
package unnamed;

public final class EmptyMetadata extends Marker4
{
    public static final EmptyMetadata INSTANCE;
    
    static {
        INSTANCE = new EmptyMetadata();
    }
    
    @Override
    public final Object getItem(final int n) {
        throw new IndexOutOfBoundsException("cannot read from empty metadata");
    }
    
    @Override
    public final MetadataEntryKey getNode(final int n) {
        throw new IndexOutOfBoundsException("cannot read from empty metadata");
    }
    
    @Override
    public final Object indexOf(final MetadataEntryKey key) {
        return null;
    }
    
    @Override
    public final int size() {
        return 0;
    }
}
