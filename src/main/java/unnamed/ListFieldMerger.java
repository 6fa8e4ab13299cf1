/*
 * Handles list fields reached by memory offset through FieldAccess.MEMORY. putByte flags a field's
 * list as not mutable. putObject merges one object's list into another's. getList returns a list
 * that can be changed, first replacing an immutable one.
 */
package unnamed;

import java.util.List;

public final class ListFieldMerger extends UnsafeAccessor {
    @Override // unnamed.UnsafeAccessor
    public final void putByte(long j, Object obj) {
        ((MutableListBase) ((RandomAccessList) FieldAccess.MEMORY.getObject(j, obj))).mutable = false;
    }

    @Override // unnamed.UnsafeAccessor
    public final void putObject(Object obj, long j, Object obj2) {
        FieldMemory memory = FieldAccess.MEMORY;
        RandomAccessList randomAccessList = (RandomAccessList) memory.getObject(j, obj);
        RandomAccessList randomAccessList2 = (RandomAccessList) memory.getObject(j, obj2);
        int size = randomAccessList.size();
        int size2 = randomAccessList2.size();
        if (size > 0 && size2 > 0) {
            // With sizes 3 and 2, an immutable target is swapped for rest(5) before the source is
            // appended.
            if (!((MutableListBase) randomAccessList).mutable) {
                int i = size2 + size;
                randomAccessList = randomAccessList.rest(i);
            }
            randomAccessList.addAll(randomAccessList2);
        }
        // An empty target gets the source list object itself, not a copy; an empty source leaves
        // the target list in place.
        if (size > 0) {
            randomAccessList2 = randomAccessList;
        }
        FieldAccess.putObject(obj, j, randomAccessList2);
    }

    @Override // unnamed.UnsafeAccessor
    public final List getList(long j, Object obj) {
        RandomAccessList randomAccessList = (RandomAccessList) FieldAccess.MEMORY.getObject(j, obj);
        if (!((MutableListBase) randomAccessList).mutable) {
            int size = randomAccessList.size();
            // Size 0 asks rest for 10 and size 4 asks for 8; the new list replaces the field
            // before it is returned.
            RandomAccessList randomAccessList2 = randomAccessList.rest(size == 0 ? 10 : size * 2);
            FieldAccess.putObject(obj, j, randomAccessList2);
            return randomAccessList2;
        }
        return randomAccessList;
    }
}
