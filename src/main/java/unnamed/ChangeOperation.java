/*
 * Abstract base for operations that carry two int positions and a flags word. Subclasses supply
 * getValue and execute, which runs against an Applier, SlotWriter and RememberManager. The static
 * helpers build an EnumFlagField or BitFlagPredicate at the index groupStart plus groupLength, and
 * createEmpty uses index 0.
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.gapbuffer.GapAnchor;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationArgContainer;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext;

public abstract class ChangeOperation {
    public final int groupStart;
    public final int groupLength;
    public int flags;

    // bits of the last argument mark which of the first two are left at their default of 0
    public ChangeOperation(int i, int i2, int i3) {
        // Example: (5, 7, 2) clears only the second value, giving groupStart 5 and groupLength 0,
        // and flags is set to 1 in every case.
        this((i3 & 1) != 0 ? 0 : i, (i3 & 2) != 0 ? 0 : i2, 1, (byte) 0);
    }

    public ChangeOperation(int i, int i2, int i3, byte b) {
        this.flags = i3;
        this.groupStart = i;
        this.groupLength = i2;
    }

    public abstract Object getValue(int i);

    public abstract void execute(OperationArgContainer operationArgContainer, Applier applier, SlotWriter slotWriter, RememberManager rememberManager, OperationErrorContext operationErrorContext);

    public GapAnchor anchorOf(ParseReader slots) {
        return null;
    }

    @Override
    public String toString() {
        // Flags 1, which the three-argument constructor always sets, prints the simple class name,
        // or an empty string when none is found. Other values use Object's form.
        switch (this.flags) {
            case 1:
                String simpleName = Reflection.factory.classFor(getClass()).simpleName();
                return simpleName == null ? "" : simpleName;
            default:
                return super.toString();
        }
    }

    public static EnumFlagField newLayout(ChangeOperation operation, QosProvider[] slotsEncoded) {
        // Plain int addition, so 3 and 4 give 7, and very large values wrap past
        // Integer.MAX_VALUE.
        int iAnchorIndex = operation.groupStart + operation.groupLength;
        return new EnumFlagField(iAnchorIndex, slotsEncoded);
    }

    public static BitFlagPredicate newLayoutBody(ChangeOperation operation) {
        int iAnchorIndex = operation.groupStart + operation.groupLength;
        return new BitFlagPredicate(iAnchorIndex, 1, 0, (byte) 0);
    }

    public static BitFlagPredicate createEmpty() {
        return new BitFlagPredicate(0, 1, 0, (byte) 0);
    }
}
