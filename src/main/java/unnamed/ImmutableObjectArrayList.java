/*
 * A fixed-size list over the first size slots of an array, read through the ControllerInfoList
 * hooks. backingArray, backingStart and backingEnd expose the whole range from 0, and get checks
 * the index against size.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Objects;

public final class ImmutableObjectArrayList extends ControllerInfoList {
    public static final ImmutableObjectArrayList EMPTY = new ImmutableObjectArrayList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int size;

    /**
     * Keeps the given array itself, so later writes to that array show in the list.
     */
    public ImmutableObjectArrayList(int i, Object[] objArr) {
        this.elements = objArr;
        this.size = i;
    }

    @Override // unnamed.ControllerInfoList
    public final int copyToArray(int i, Object[] objArr) {
        Object[] objArr2 = this.elements;
        int i2 = this.size;
        System.arraycopy(objArr2, 0, objArr, i, i2);
        // Returns the next free index: copying 3 elements at index 5 returns 8.
        return i + i2;
    }

    @Override // unnamed.ControllerInfoList
    public final Object get(int i) {
        Preconditions.checkElementIndex(i, this.size);
        Object obj = this.elements[i];
        // A null slot throws NullPointerException instead of being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override // unnamed.ControllerInfoList
    public final Object[] backingArray() {
        return this.elements;
    }

    @Override // unnamed.ControllerInfoList
    public final int backingEnd() {
        return this.size;
    }

    @Override // unnamed.ControllerInfoList
    public final int backingStart() {
        return 0;
    }

    @Override // unnamed.ControllerInfoList
    public final boolean isPartial() {
        return false;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override // unnamed.ControllerInfoList
    public Object writeReplace() {
        return super.writeReplace();
    }
}
