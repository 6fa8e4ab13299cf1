/*
 * Draws the two buttons of a sheet as a three-argument composable lambda: variant 0 shows Apply
 * Filters and Close sheet, and any other variant shows Select and Cancel. Each click callback is a
 * SheetActionLambda built from the shared coroutine scope, the suspend block and an action number.
 * The callback is kept in the composer's remembered slots, so it is rebuilt only when the scope or
 * block changes. When the composer says nothing changed, the whole body is skipped.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class FilterSheetContent implements Function3 {
    /**
     * 0 picks the filter buttons and every other value picks the select buttons.
     */
    public final int variant;
    /**
     * Passed into every click lambda. A change to this scope or to the block, as the composer sees
     * it, rebuilds the lambdas.
     */
    public final CoroutineScope contextProvider;
    public final SuspendBlock2 block;

    public FilterSheetContent(CoroutineScope coroutineContextProvider, SuspendBlock2 suspendBlock2, int i) {
        this.variant = i;
        this.contextProvider = coroutineContextProvider;
        this.block = suspendBlock2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Object composeEmpty = Composer.Companion.getEmpty();
        SheetContentScope sheetScope = (SheetContentScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        switch (this.variant) {
            case 0:
                // The body runs unless bits 0 and 4 of the changed mask equal exactly 16 and the
                // composer allows skipping; in that case the else branch calls skipToGroupEnd.
                if (composer.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    Modifier strokeElement = LayoutModifiers.horizontalFill;
                    ButtonProperties buttonProperties = new ButtonProperties("Apply Filters", PrimaryLargeStyle.PRIMARY_LARGE, null, false, false, false, 124);
                    // The checks are joined with | rather than ||, so both changed calls run on
                    // every composition. Each call reads and stores its own slot, and skipping one
                    // would shift the slots that follow.
                    boolean zR = composer.changedInstance(this.contextProvider) | composer.changed(this.block);
                    Object obj4 = composer.rememberedValue();
                    // A new lambda is made on first composition, when the slot holds the empty
                    // sentinel, or when an input changed; otherwise the stored one is reused.
                    // Apply Filters uses action 5 and Close sheet uses 6.
                    if (zR || obj4 == composeEmpty) {
                        obj4 = new SheetActionLambda(this.contextProvider, this.block, 5);
                        composer.updateRememberedValue(obj4);
                    }
                    Preconditions3.PrimaryButton(strokeElement, null, buttonProperties, (Function0) obj4, composer, 390, 2);
                    ButtonProperties buttonProperties2 = new ButtonProperties("Close sheet", FilledLargeStyle.FILLED_LARGE, null, false, false, false, 124);
                    boolean zR2 = composer.changedInstance(this.contextProvider) | composer.changed(this.block);
                    Object obj5 = composer.rememberedValue();
                    if (zR2 || obj5 == composeEmpty) {
                        obj5 = new SheetActionLambda(this.contextProvider, this.block, 6);
                        composer.updateRememberedValue(obj5);
                    }
                    // The second button goes through NumberRangeField with the filled style, while
                    // the first used PrimaryButton with the primary style.
                    GeneralUtils.NumberRangeField(strokeElement, null, buttonProperties2, null, (Function0) obj5, composer, 390, 10);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    Modifier strokeElement2 = LayoutModifiers.horizontalFill;
                    ButtonProperties buttonProperties3 = new ButtonProperties("Select", PrimaryLargeStyle.PRIMARY_LARGE, null, false, false, false, 124);
                    boolean zR3 = composer.changedInstance(this.contextProvider) | composer.changed(this.block);
                    Object obj6 = composer.rememberedValue();
                    if (zR3 || obj6 == composeEmpty) {
                        // Select uses action 9 and Cancel below uses action 10.
                        obj6 = new SheetActionLambda(this.contextProvider, this.block, 9);
                        composer.updateRememberedValue(obj6);
                    }
                    Preconditions3.PrimaryButton(strokeElement2, null, buttonProperties3, (Function0) obj6, composer, 390, 2);
                    ButtonProperties buttonProperties4 = new ButtonProperties("Cancel", FilledLargeStyle.FILLED_LARGE, null, false, false, false, 124);
                    boolean zR4 = composer.changedInstance(this.contextProvider) | composer.changed(this.block);
                    Object obj7 = composer.rememberedValue();
                    if (zR4 || obj7 == composeEmpty) {
                        obj7 = new SheetActionLambda(this.contextProvider, this.block, 10);
                        composer.updateRememberedValue(obj7);
                    }
                    GeneralUtils.NumberRangeField(strokeElement2, null, buttonProperties4, null, (Function0) obj7, composer, 390, 10);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
