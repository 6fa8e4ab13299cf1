/*
 * Read-only iterator whose source and traversal are chosen by kind. Kind 0 walks a read-only list
 * by index, 1 an object array, and 2 an array stack counting down. Kinds 3 to 5 and the default
 * walk byte, int, long and short arrays, boxing each element in the matching unsigned wrapper.
 * Index is the next position for every kind except 2, where it is the count of elements left.
 * remove() always throws UnsupportedOperationException. A source that does not match its kind
 * fails with ClassCastException on first use.
 */
package unnamed;

import java.util.Iterator;

public class ListIteratorBase implements Iterator, KotlinIterator {

    public final int kind;

    public final Object source;

    /**
     * Starts at 0 for every constructor except the array-stack one, which starts at the stack
     * size.
     */
    public int index;

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.index < ((AbstractReadOnlyList) this.source).getSize();
            case 1:
                return this.index < ((Object[]) this.source).length;
            case 2:
                // Kind 2 counts down, so it ends when no elements remain.
                return this.index > 0;
            case 3:
                return this.index < ((byte[]) this.source).length;
            case 4:
                return this.index < ((int[]) this.source).length;
            case 5:
                return this.index < ((long[]) this.source).length;
            default:
                return this.index < ((short[]) this.source).length;
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                // Exhaustion is checked before the index moves, so a failed next() leaves it
                // unchanged.
                if (!hasNext()) {
                    IteratorErrors.throwNoSuchElement();
                    return null;
                }
                AbstractReadOnlyList list = (AbstractReadOnlyList) this.source;
                int i = this.index;
                this.index = i + 1;
                return list.get(i);
            case 1:
                int i2 = this.index;
                // The index is incremented before the read; if the read is out of range, the
                // exception is caught and the index stepped back, so a failed call leaves it where
                // it was.
                try {
                    Object[] objArr = (Object[]) this.source;
                    this.index = i2 + 1;
                    return objArr[i2];
                } catch (ArrayIndexOutOfBoundsException e) {
                    this.index--;
                    ExceptionHelper.throwNoSuchElement(e.getMessage());
                    return null;
                }
            case 2:
                // Walks the buffer from its first element while the index counts down
                ObjectArrayBuffer buffer = (ArrayStack) this.source;
                // With size 3, the index goes 3, 2, 1 and reads elements[0], elements[1],
                // elements[2] in that order.
                int i3 = buffer.size - this.index--;
                return buffer.elements[i3];
            case 3:
                int i5 = this.index;
                byte[] bArr = (byte[]) this.source;
                // The primitive-array kinds check bounds before moving and use the failing index
                // as the exception message.
                if (i5 < bArr.length) {
                    this.index = i5 + 1;
                    byte b = bArr[i5];
                    return new UnsignedByte(b);
                }
                ExceptionHelper.throwNoSuchElement(String.valueOf(i5));
                return null;
            case 4:
                int i6 = this.index;
                int[] iArr = (int[]) this.source;
                if (i6 < iArr.length) {
                    this.index = i6 + 1;
                    int i7 = iArr[i6];
                    return new UnsignedInt(i7);
                }
                ExceptionHelper.throwNoSuchElement(String.valueOf(i6));
                return null;
            case 5:
                int i8 = this.index;
                long[] jArr = (long[]) this.source;
                if (i8 < jArr.length) {
                    this.index = i8 + 1;
                    long j = jArr[i8];
                    return new UnsignedLong(j);
                }
                ExceptionHelper.throwNoSuchElement(String.valueOf(i8));
                return null;
            default:
                int i9 = this.index;
                short[] sArr = (short[]) this.source;
                if (i9 < sArr.length) {
                    this.index = i9 + 1;
                    short s = sArr[i9];
                    return new UnsignedShort(s);
                }
                ExceptionHelper.throwNoSuchElement(String.valueOf(i9));
                return null;
        }
    }

    @Override
    public final void remove() {
        // Every kind rejects removal with the same message.
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 2:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 3:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 4:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 5:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public ListIteratorBase(ArrayStack stack) {
        this.kind = 2;
        this.source = stack;
        this.index = stack.size;
    }

    /**
     * A null array fails here with NullPointerException rather than on first use.
     */
    public ListIteratorBase(Object[] objArr) {
        this.kind = 1;
        objArr.getClass();
        this.source = objArr;
    }

    /**
     * General constructor: the caller supplies a kind and a matching source, and index starts at
     * 0.
     */
    public ListIteratorBase(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }
}
