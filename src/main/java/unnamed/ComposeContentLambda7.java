/*
 * Supplies small pieces of Compose content through one three-argument lambda, where variant picks
 * what is emitted for the given scope, composer and changed-flags. Every branch uses the same skip
 * rule: it asks composer.shouldExecute whether to run, and otherwise calls skipToGroupEnd so
 * previously emitted content is reused. Variants 0 and 1 draw into a column. The rest draw into a
 * row or another scope, with text, an icon button or a forward arrow.
 */
package unnamed;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.ui.Modifier;

import com.solvirel.app.reader0.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ComposeContentLambda7 implements Function3 {
    /**
     * Fixed at construction. Values 0 to 10 have their own cases, and any other value draws the
     * forward arrow.
     */
    public final int variant;

    public ComposeContentLambda7(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Sentinel that rememberedValue returns when nothing has been stored in the current slot
        // yet.
        Object composeEmpty = Composer.Companion.getEmpty();
        Composer composer = (Composer) obj2;
        // Changed-flags bit mask from the caller, used only for the skip decision.
        int intValue = ((Integer) obj3).intValue();
        switch (this.variant) {
            case 0:
            case 1:
                ColumnScope columnScope = (ColumnScope) obj;
                // Calling getClass() throws NullPointerException on a null scope, so this line
                // acts as a null check.
                columnScope.getClass();
                // The first argument is false only when bits 0 and 4 of the mask equal exactly 16.
                // Bit 0 is passed as the second argument.
                if (composer.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    switch (this.variant) {
                        case 0:
                            // Variant 0 shows the bookmarks empty state. Variant 1 reads the
                            // spacing values from LocalStyle and draws a divider of 12.
                            KeyEventType.BookmarksEmptyState(0, composer);
                            break;
                        default:
                            ((SpacingValues) composer.consume(SpacingTheme.LocalStyle)).getClass();
                            SpacingTheme.Divider(12.0f, composer, 0);
                            break;
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
            case 3:
                RowScope rowScope = (RowScope) obj;
                rowScope.getClass();
                if (composer.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    switch (this.variant) {
                        case 2:
                            // Variant 2 shows the unlock string in the ACTION_LABEL style, and
                            // variant 3 shows the cancel string with no style passed.
                            TextComposables.Text(StringResources_androidKt.stringResource(R.string.pay_now_success_dialog_unlock, composer, 0), null, 0L, 0L, TextStyleValues.ACTION_LABEL, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078);
                            break;
                        default:
                            String l = StringResources_androidKt.stringResource(R.string.pay_now_success_dialog_cancel, composer, 0);
                            TextComposables.Text(l, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                            break;
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
            case 5:
                RowScope emptyRowScope = (RowScope) obj;
                emptyRowScope.getClass();
                // When allowed to run, variants 4 and 5, like 8, 9 and 10 below, emit nothing
                // themselves.
                if (!composer.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            case 6:
            case 7:
                RowScope iconRowScope = (RowScope) obj;
                iconRowScope.getClass();
                if (composer.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    // Both icon variants share this button description, built on the overflow_b_24
                    // drawable.
                    IconButtonProperties iconButtonProperties = new IconButtonProperties(StandardLarge.DEFAULT, R.drawable.overflow_b_24, null, null, false, 60);
                    switch (this.variant) {
                        case 6:
                            // The click callback is created once per slot. On first composition
                            // the slot holds the empty sentinel, so the lambda is built and
                            // stored; later recompositions get the same instance back. Variant 6
                            // uses action 23 and variant 7 uses action 24.
                            Object obj4 = composer.rememberedValue();
                            if (obj4 == composeEmpty) {
                                obj4 = new ClickActionLambda(23);
                                composer.updateRememberedValue(obj4);
                            }
                            UiHelpers.renderStatusChip(null, null, iconButtonProperties, (Function0) obj4, composer, 3072, 3);
                            break;
                        default:
                            Object obj5 = composer.rememberedValue();
                            if (obj5 == composeEmpty) {
                                obj5 = new ClickActionLambda(24);
                                composer.updateRememberedValue(obj5);
                            }
                            UiHelpers.renderStatusChip(null, null, iconButtonProperties, (Function0) obj5, composer, 3072, 3);
                            break;
                    }
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                break;
            case 8:
                ItemScope itemScope = (ItemScope) obj;
                itemScope.getClass();
                if (!composer.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            case 9:
                SheetContentScope sheetScope = (SheetContentScope) obj;
                sheetScope.getClass();
                if (!composer.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            case 10:
                RowScope plainRowScope = (RowScope) obj;
                plainRowScope.getClass();
                if (!composer.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            default:
                RowScope arrowRowScope = (RowScope) obj;
                arrowRowScope.getClass();
                if (composer.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    ((SpacingValues) composer.consume(SpacingTheme.LocalStyle)).getClass();
                    // The default variant draws the arrow_forward_24 vector with padding of 16 and
                    // a required size of 24, tinted with the icon color from ThemeColorsLocal.
                    PlaybackSectionComponents.PainterSection(MiscUtils.loadVectorResource(R.drawable.arrow_forward_24, 0, composer), null, LayoutModifiers.requiredSize(PaddingModifiers.padding(Modifier.Companion, 16.0f, 0.0f, 0.0f, 0.0f, 14), 24.0f), ((LocalColors) composer.consume(ThemeProvider.ThemeColorsLocal)).getIconTint(), composer, 8, 0);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
