/*
 * Queues change operations and later runs them in order against an applier, slot writer and
 * remember manager. add appends an operation and reserves its int and object argument slots,
 * growing the arrays as needed. execute walks the queue with a ParseReader whose offsets advance
 * by each operation's slot counts, then clears the queue for reuse. The arrays only grow, so the
 * capacity reached is kept across runs.
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.gapbuffer.GapAnchor;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext;

import java.util.Arrays;

public final class ChangeList extends ChangeListBase {
    public int[] intData;
    public Object[] objectData;
    /**
     * Number of objectData slots in use; clear nulls exactly this many so the list holds no stale
     * references.
     */
    public int objectCount;
    public ChangeOperation[] operations;
    public int size = 0;
    /**
     * Number of intData slots reserved, the sum of groupStart over every operation added since the
     * last clear.
     */
    public int dataSize = 0;

    public ChangeList() {
        int size = 16;
        this.operations = new ChangeOperation[size];
        this.intData = new int[size];
        this.objectData = new Object[size];
    }

    public final void execute(Applier applier, SlotWriter slotWriter, RememberManager rememberManager, OperationErrorContext operationErrorContext) {
        if (this.size != 0) {
            ParseReader parseReader = new ParseReader(this);
            ChangeList changeList = (ChangeList) parseReader.changeList;
            while (true) {
                ChangeOperation changeOperation = changeList.operations[parseReader.index];
                // The anchor is taken before the operation runs, so a failure can still be
                // reported against the position the operation started from.
                GapAnchor gapAnchorAnchorOf = changeOperation.anchorOf(parseReader);
                try {
                    changeOperation.execute(parseReader, applier, slotWriter, rememberManager, operationErrorContext);
                } catch (Throwable th) {
                    if (operationErrorContext != null) {
                        ErrorContexts.attach(th, new MultiTaskFunction(gapAnchorAnchorOf, slotWriter, operationErrorContext, 10));
                    }
                    throw th;
                }
                int i = parseReader.index;
                int count = changeList.size;
                if (i >= count) {
                    break;
                }
                ChangeOperation changeOperation2 = changeList.operations[i];
                // Moving past an operation advances the data offset by its groupStart and the
                // object offset by its groupLength, the same counts add reserved for it.
                parseReader.dataOffset += changeOperation2.groupStart;
                parseReader.objectOffset += changeOperation2.groupLength;
                i++;
                parseReader.index = i;
                if (i >= count) {
                    break;
                }
            }
        }
        clear();
    }

    public final boolean isEmpty() {
        return this.size == 0;
    }

    public final void add(ChangeOperation changeOperation) {
        int i = this.size;
        ChangeOperation[] changeOperationArr = this.operations;
        if (i == changeOperationArr.length) {
            // A full operations array grows by its own length, capped at 1024 extra entries: 16
            // becomes 32, while 2048 becomes 3072.
            ChangeOperation[] changeOperationArr2 = new ChangeOperation[i + (i > 1024 ? 1024 : i)];
            System.arraycopy(changeOperationArr, 0, changeOperationArr2, 0, i);
            this.operations = changeOperationArr2;
        }
        int i2 = this.dataSize;
        int i3 = changeOperation.groupStart;
        int i4 = changeOperation.groupLength;
        int i5 = i2 + i3;
        int[] iArr = this.intData;
        int length = iArr.length;
        // When the needed int slots exceed capacity, the array grows by its current length, at
        // most 1024, or straight to the needed size if that is larger. For example, length 16,
        // dataSize 14 and groupStart 4 need 18 slots, giving 32.
        if (i5 > length) {
            int i6 = length + (length > 1024 ? 1024 : length);
            if (i6 < i5) {
                i6 = i5;
            }
            int[] iArr2 = new int[i6];
            ArrayUtils.copy(0, 0, length, iArr, iArr2);
            this.intData = iArr2;
        }
        int i7 = this.objectCount + i4;
        Object[] objArr = this.objectData;
        int length2 = objArr.length;
        // Object slots use the same growth rule, keyed on objectCount plus the operation's
        // groupLength.
        if (i7 > length2) {
            int length3 = objArr.length;
            if (length3 > 1024) {
                length3 = 1024;
            }
            int i8 = length2 + length3;
            if (i8 < i7) {
                i8 = i7;
            }
            Object[] objArr2 = new Object[i8];
            System.arraycopy(objArr, 0, objArr2, 0, length2);
            this.objectData = objArr2;
        }
        ChangeOperation[] changeOperationArr3 = this.operations;
        int i9 = this.size;
        this.size = i9 + 1;
        changeOperationArr3[i9] = changeOperation;
        this.dataSize = changeOperation.groupStart + this.dataSize;
        this.objectCount += i4;
    }

    public final void clear() {
        this.size = 0;
        this.dataSize = 0;
        // Only object references are nulled; intData is left as it is, since ints hold no
        // references.
        Arrays.fill(this.objectData, 0, this.objectCount, (Object) null);
        this.objectCount = 0;
    }
}
