/*
 * Composable bodies for settings and navigation controls, each wired to the same click action and
 * selected by kind. Kind 0 draws a clickable "Experimentation" settings row. Kinds 1 and 2 both
 * hand the action to ActionContent.render. Kind 3, kind 4 and every other value draw a status chip
 * with a large back-pointer icon that runs the action.
 */
package unnamed;

import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.Composer;
import com.solvirel.app.reader0.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper2 implements Function2 {
    public final int kind;
    public final Function0 action;

    /**
     * kind picks the branch in invoke, and values other than 0 to 4 fall to the default branch.
     */
    public ComposeLambdaWrapper2(int i, Function0 function0) {
        this.kind = i;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Function0 function0 = this.action;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // A value of 2 in the low two bits of the change flags means nothing changed, so
                // the composer may skip the row and jump to the group end instead of redrawing it.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    SettingsRows.clickableRow(null, "Experimentation", false, function0, ComposableSingletons2.primaryContentLambda, composer, 24624, 5);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Kinds 1 and 2 make no skip check and pass the fixed flags from
                // BitUtils.spreadBits(1) instead of the caller's.
                ActionContent.render(function0, composer2, BitUtils.spreadBits(1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                ActionContent.render(function0, composer3, BitUtils.spreadBits(1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer4.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    UiHelpers.renderStatusChip(null, null, new IconButtonProperties(StandardLarge.LARGE, R.drawable.pointer_back_24, null, null, false, 60), function0, composer4, 0, 3);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer5.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    // Unlike kind 3 and the default branch, this chip carries a localized content
                    // description for the back icon, and its last IconButtonProperties argument is
                    // 52 rather than 60.
                    String contentDescription = StringResources_androidKt.stringResource(R.string.navigate_icon_content_description, composer5, 0);
                    IconButtonProperties iconButtonProperties = new IconButtonProperties(StandardLarge.LARGE, R.drawable.pointer_back_24, null, contentDescription, false, 52);
                    Function0 function02 = this.action;
                    UiHelpers.renderStatusChip(null, null, iconButtonProperties, function02, composer5, 0, 3);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer6 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (composer6.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    UiHelpers.renderStatusChip(null, null, new IconButtonProperties(StandardLarge.LARGE, R.drawable.pointer_back_24, null, null, false, 60), function0, composer6, 0, 3);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Alternative constructor that takes the action first; kind comes from the third argument.
     */
    public ComposeLambdaWrapper2(Function0 function0, int i, int i2) {
        this.kind = i2;
        this.action = function0;
    }
}
