/*
 * An array-backed RandomAccess list in which size counts the used slots of array, and the array
 * grows through BuilderHelper.growCapacity when full. Every mutator calls ensureMutable first and
 * increments modCount afterwards. The constructor's flag goes to BaseMutableList, and EMPTY_LIST
 * is built with false. equals and hashCode call equals or hashCode on each of this list's
 * elements, so a null element throws.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.RandomAccess;

public final class ImmutableObjectList2 extends BaseMutableList implements RandomAccess {
    public static final Object[] EMPTY_ARRAY;
    public static final ImmutableObjectList2 EMPTY_LIST;
    public Object[] array;
    public int size;

    static {
        // Shared zero-length array, reused by EMPTY_LIST and by getSlice(0).
        Object[] objArr = new Object[0];
        EMPTY_ARRAY = objArr;
        EMPTY_LIST = new ImmutableObjectList2(objArr, 0, false);
    }

    /**
     * Keeps the given array as is; size may be less than its length.
     */
    public ImmutableObjectList2(Object[] objArr, int i, boolean z) {
        super(z);
        this.array = objArr;
        this.size = i;
    }

    @Override
    public final void add(int i, Object obj) {
        ensureMutable();
        // i may equal size, which appends.
        if (i >= 0 && i <= this.size) {
            int i2 = i + 1;
            Object[] objArr = this.array;
            if (size < objArr.length) {
                // With room left, the tail shifts right one slot: with size 3 and i 1, slots 1 and
                // 2 move to 2 and 3.
                System.arraycopy(objArr, i, objArr, i2, size - i);
            } else {
                // When full, the head and tail are copied into a larger array, leaving slot i
                // open.
                int capacity = BuilderHelper.growCapacity(objArr.length, 3, 2, 1, 10);
                Object[] objArr2 = new Object[capacity];
                System.arraycopy(this.array, 0, objArr2, 0, i);
                System.arraycopy(this.array, i, objArr2, i2, this.size - i);
                this.array = objArr2;
            }
            this.array[i] = obj;
            this.size++;
            modCount++;
            return;
        }
        ExceptionHelper.indexOutOfBounds(StringFormatUtils.indexMessage("Index:", i, this.size, ", Size:"));
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            ExceptionHelper.indexOutOfBounds(StringFormatUtils.indexMessage("Index:", i, this.size, ", Size:"));
        }
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return this.array[i];
    }

    @Override // unnamed.BaseMutableList
    public final RandomAccessList3 getSlice(int i) {
        // Only i of at least size is allowed, and a smaller i is unsupported. The first i slots
        // are copied into a new array of length i, size is kept, and the copy is built with the
        // flag true. Example: size 3 and i 10 give capacity 10 with 3 slots used.
        if (i >= this.size) {
            Object[] copy = i == 0 ? EMPTY_ARRAY : Arrays.copyOf(this.array, i);
            return new ImmutableObjectList2(copy, this.size, true);
        }
        ExceptionHelper.unsupported();
        return null;
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        Object[] objArr = this.array;
        Object obj = objArr[i];
        int count = this.size;
        // Removing the last element needs no shift.
        if (i < count - 1) {
            System.arraycopy(objArr, i + 1, objArr, i, (count - i) - 1);
        }
        this.size--;
        modCount++;
        return obj;
    }

    @Override
    public final Object set(int i, Object obj) {
        ensureMutable();
        checkIndex(i);
        Object[] objArr = this.array;
        Object obj2 = objArr[i];
        objArr[i] = obj;
        modCount++;
        return obj2;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean add(Object obj) {
        ensureMutable();
        int i = this.size;
        Object[] objArr = this.array;
        if (i == objArr.length) {
            // Grows only when every slot is used.
            this.array = Arrays.copyOf(objArr, BuilderHelper.growCapacity(objArr.length, 3, 2, 1, 10));
        }
        Object[] objArr2 = this.array;
        int i2 = this.size;
        this.size = i2 + 1;
        objArr2[i2] = obj;
        modCount++;
        return true;
    }

    @Override // unnamed.BaseMutableList
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        // A List that is not RandomAccess is compared by the superclass.
        if (!(obj instanceof RandomAccess)) {
            return super.equals(obj);
        }
        List list = (List) obj;
        int i = this.size;
        if (i != list.size()) {
            return false;
        }
        // Reads the other list's array directly instead of calling get.
        if (obj instanceof ImmutableObjectList2) {
            ImmutableObjectList2 immutableObjectList2 = (ImmutableObjectList2) obj;
            for (int i2 = 0; i2 < i; i2++) {
                if (!this.array[i2].equals(immutableObjectList2.array[i2])) {
                    return false;
                }
            }
        } else {
            for (int i3 = 0; i3 < i; i3++) {
                if (!this.array[i3].equals(list.get(i3))) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override // unnamed.BaseMutableList
    public final int hashCode() {
        int hash = 1;
        for (int i = 0; i < this.size; i++) {
            // Same 31-based fold as List.hashCode, over the used slots only.
            hash = (hash * 31) + this.array[i].hashCode();
        }
        return hash;
    }
}
