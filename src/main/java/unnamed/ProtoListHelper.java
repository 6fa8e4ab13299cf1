package unnamed;

public final class ProtoListHelper {

    // Returns the list stored at the given field offset, replacing it with a larger mutable copy if it is immutable.
    public static MutableProtoList getOrGrowList(long fieldOffset, Object message) {
        MutableProtoList list = (MutableProtoList) UnsafeAccess.MEMORY.getObject(fieldOffset, message);
        if (!((ArrayProtoList) list).isMutable) {
            ArrayProtoList arrayList = (ArrayProtoList) list;
            int listSize = arrayList.size;
            list = arrayList.copyWithCapacity(listSize == 0 ? 10 : listSize * 2);
            UnsafeAccess.putObject(message, fieldOffset, list);
        }
        return list;
    }
}
