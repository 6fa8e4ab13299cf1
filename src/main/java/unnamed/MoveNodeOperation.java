/*
 * Change-list operation that moves nodes in the applier's tree. It reads three int arguments, the
 * source index, the target index and the node count, in that order and passes them to
 * Applier.move.
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationArgContainer;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext;

public final class MoveNodeOperation extends ChangeOperation {
    /**
     * Declares 3 int slots and no object slots, matching the three getInt reads in execute.
     */
    public static final MoveNodeOperation INSTANCE = new MoveNodeOperation(3, 0, 2);

    public MoveNodeOperation(int ints, int objects, int tag) {
        super(ints, objects, tag);
    }

    @Override
    public final void execute(OperationArgContainer container, Applier applier, SlotWriter writer, RememberManager manager, OperationErrorContext context) {
        ParseReader args;
        int moveFrom;
        int moveTo;
        int count;
        // The cast throws ClassCastException for any container that is not a ParseReader.
        args = (ParseReader) container;
        moveFrom = args.getInt(0);
        moveTo = args.getInt(1);
        count = args.getInt(2);
        // For example, from 0 to 5 with count 2 moves the two nodes at indices 0 and 1.
        applier.move(moveFrom, moveTo, count);
    }
}
