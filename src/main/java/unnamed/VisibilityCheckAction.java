/*
 * Zero-argument action bound to a view model's sheet, a coroutine scope and a completion callback.
 * Mode 0 asks to hide the sheet, while mode 1 reacts to the sheet's current state.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VisibilityCheckAction implements Function0 {

    public final int mode;
    public final ActionHandler2 viewModel;
    public final CoroutineScope scope;
    public final Function0 onDone;

    /**
     * Parameter order picks the mode: scope before onDone gives mode 0, and onDone before scope
     * gives mode 1.
     */
    public VisibilityCheckAction(ActionHandler2 viewModel, CoroutineScope coroutineScope, Function0 onDone) {
        this.mode = 0;
        this.viewModel = viewModel;
        this.scope = coroutineScope;
        this.onDone = onDone;
    }
    public VisibilityCheckAction(ActionHandler2 viewModel, Function0 onDone, CoroutineScope coroutineScope) {
        this.mode = 1;
        this.viewModel = viewModel;
        this.onDone = onDone;
        this.scope = coroutineScope;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        CoroutineScope coroutineScope = this.scope;
        Function0 onDone = this.onDone;
        ActionHandler2 viewModel = this.viewModel;
        switch (i) {
            case 0:
                // If onHide returns false, nothing is launched and onDone is never called. If it
                // returns true, onDone runs through SheetHiddenCallback only after the launched
                // coroutine completes.
                if ((Boolean) ((Function1) viewModel.sheet.onHide).invoke(SheetState2.Hidden)) {
                    CoroutineLauncher.launch(coroutineScope, null, null, new ApplySheetStateCoroutine(viewModel, null, 3), 3)
                            .onCompletion(new SheetHiddenCallback(viewModel, onDone, 0));
                }
                return Unit.INSTANCE;
            default:
                // Branches on the sheet state's ordinal. Ordinal 1 calls onDone at once without
                // launching anything. Ordinal 2 launches the state coroutine with 4, and any other
                // ordinal launches it with 5.
                int ordinal = ((SheetState2) ((DirectionFlow) viewModel.sheet.stateFlow).getValue()).ordinal();
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        CoroutineLauncher.launch(coroutineScope, null, null, new ApplySheetStateCoroutine(viewModel, null, 5), 3);
                    } else {
                        CoroutineLauncher.launch(coroutineScope, null, null, new ApplySheetStateCoroutine(viewModel, null, 4), 3);
                    }
                } else {
                    onDone.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
