package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationArgContainer;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext;

/**
 * Change operation that takes out the last count slots of the current group. It first releases
 * each RememberedValue through the remember manager and each RecomposeScope in that range. It then
 * checks the range, removes the slots through the writer and shifts one writer position back by
 * count.
 */
public final class RemoveGroupsOperation extends ChangeOperation {
    /**
     * Built with 1 and 0 for its int and object argument counts, matching execute reading only int
     * argument 0.
     */
    public static final RemoveGroupsOperation INSTANCE = new RemoveGroupsOperation(1, 0, 2);

    public RemoveGroupsOperation(int intArgs, int objectArgs, int flags) {
        super(intArgs, objectArgs, flags);
    }

    @Override
    public final void execute(OperationArgContainer operationArgContainer, Applier applier, SlotWriter slotWriter, RememberManager rememberManager, OperationErrorContext operationErrorContext) {
        int count = ((OperationArgs) operationArgContainer).getInt(0);
        int parent = slotWriter.s;
        int parentAddress = slotWriter.u(parent);
        int[] groups = slotWriter.a;
        int start = slotWriter.U(groups, parentAddress);
        int next = parent + 1;
        int nextAddress = slotWriter.u(next);
        int[] nextGroups = slotWriter.a;
        int end = slotWriter.i(nextGroups, nextAddress);
        // Visits the last count slots before end but never before start: with start 10, end 15 and
        // count 3 it visits 12, 13 and 14. With count 8 it begins at 10, and with count 0 nothing
        // runs.
        for (int max = Math.max(start, end - count); max < end; max++) {
            Object obj = slotWriter.b[slotWriter.j(max)];
            if (obj instanceof RememberedValue) {
                rememberManager.c((RememberedValue) obj);
            } else if (obj instanceof RecomposeScope) {
                ((RecomposeScope) obj).release();
            }
        }
        // Count must be positive; zero or less reaches the "Check failed" call.
        if (count <= 0) {
            ComposerKt.a("Check failed");
        }
        int current = slotWriter.s;
        int currentAddress = slotWriter.u(current);
        int[] currentGroups = slotWriter.a;
        int groupStart = slotWriter.U(currentGroups, currentAddress);
        int followingAddress = slotWriter.u(current + 1);
        int[] endGroups = slotWriter.a;
        int removeStart = slotWriter.i(endGroups, followingAddress) - count;
        // Removing count slots must not reach back before the group's first slot.
        if (removeStart < groupStart) {
            ComposerKt.a("Check failed");
        }
        slotWriter.O(removeStart, count, current);
        int position = slotWriter.g;
        // A position at or past groupStart moves back by count: with count 3, 20 becomes 17.
        // Values below groupStart stay as they are.
        if (position >= groupStart) {
            slotWriter.g = position - count;
        }
    }
}
