/*
 * Change-list operation declared with no int arguments, four object arguments and mask 1. execute
 * reads a content holder, a scheduler and two movable content references from fixed object slots.
 * It asks the scheduler to resolve the state of the first reference. It then passes the "could not
 * resolve" message to ComposerKt.b and calls Unreachable.raise.
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationArgContainer;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext;

public final class MovableContentOperation extends ChangeOperation {
	public static final MovableContentOperation INSTANCE = new MovableContentOperation(0, 4, 1);
	@Override
	public final void execute(OperationArgContainer container, Applier applier, SlotWriter writer, RememberManager manager, OperationErrorContext context) {
		ParseReader args = (ParseReader) container;
		// The slot numbers fix the layout: 0 content, 1 scheduler, 2 reference and 3 target
		// reference. Whatever fills the container must use the same layout.
		MovableContentReference reference = (MovableContentReference) args.getObject_PtL_UHM(2);
		MovableContentReference targetReference = (MovableContentReference) args.getObject_PtL_UHM(3);
		FrameScheduler scheduler = (FrameScheduler) args.getObject_PtL_UHM(1);
		MovableContentHolder content = (MovableContentHolder) args.getObject_PtL_UHM(0);
		scheduler.resolveState(reference);
		ComposerKt.b("Could not resolve state for movable content");
		Unreachable.raise();
	}
	public MovableContentOperation(int ints, int objects, int mask) {
		super(ints, objects, mask);
	}
}
