/*
 * Builds a clickable settings row whose text and trailing content are composed lambdas, skipping
 * the work when no tracked argument has changed. Each parameter owns a three-bit slot in the
 * changed mask, which is widened into a local dirty mask before the skip test. A restart scope is
 * registered at the end so the row can be recomposed with the values it last used.
 */
package unnamed;

import com.google.gson.JsonElement;

import com.google.gson.JsonObject;

import androidx.compose.runtime.ScopeUpdateScope;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.solvirel.api.models.legacy.UserLegacy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.NoSuchElementException;
import java.util.SortedSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Kept out: compiled-form composables: TextFieldUtils.toggleRow (a settings toggle row, called only by the kept-out
// ComposePreviewLambda), moved here word for word; back with the Kotlin rewrite.
public abstract class TextFieldUtilsComposables {

    public static final void toggleRow(Modifier modifier, boolean enabled, boolean checked, String title,
            String subtitle, InteractionFlow interactionSource, Function3 content, Function1 onCheckedChange,
            Composer composer, int changed, int defaults) {
        // These calls throw NullPointerException if title or onCheckedChange is null.
        title.getClass();
        onCheckedChange.getClass();
        Composer group = composer.startRestartGroup(107368147);
        // Setting the modifier slot to 6 means the modifier is never compared; when enabled is
        // defaulted (defaults bit 2), 0x36 fixes its slot too.
        int dirty = changed | 6;
        int enabledDefault = defaults & 2;
        if (enabledDefault != 0) {
            dirty = changed | 0x36;
        } else if ((changed & 0x30) == 0) {
            dirty |= group.changed(enabled) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // For example, with no caller bits in 0x180 and a new checked value, dirty gains 256;
            // an equal value adds 128.
            dirty |= group.changed(checked) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= group.changed(title) ? 2048 : 1024;
        }
        // The subtitle slot is compared here, while 0x1b0000 marks the interactionSource and
        // content slots as fixed, so those two are never compared.
        int dirtyAll = ((changed & 0x6000) == 0 ? dirty | (group.changed(subtitle) ? 16384 : 8192) : dirty) | 0x1b0000;
        if ((0xc00000 & changed) == 0) {
            dirtyAll |= group.changedInstance(onCheckedChange) ? 8388608 : 4194304;
        }
        boolean enabledUsed;
        InteractionFlow sourceUsed;
        Modifier modifierUsed;
        Function3 contentUsed;
        // The mask keeps the low bit and the middle bit of each slot; only the exact all-same
        // pattern 4793490 with bit 0 clear lets the group skip.
        if (group.shouldExecute((0x492493 & dirtyAll) != 4793490, dirtyAll & 1)) {
            if (enabledDefault != 0) {
                enabled = true;
            }
            Object rememberedSource = group.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // When nothing is remembered yet, a fresh flow from SharedHelpers is used; the
            // interactionSource argument is not read on this path.
            InteractionFlow source = (InteractionFlow) (rememberedSource == empty
                    ? SharedHelpers.newInteractionFlow(group) : rememberedSource);
            ComposableLambda trailing = SecondaryComposableLambdas.TRAILING;
            // The click action is rebuilt only when the onCheckedChange slot reads changed
            // (8388608) or checked reads changed (256), so it never captures a stale value.
            boolean clickInvalid = (0x1c00000 & dirtyAll) == 8388608 | (dirtyAll & 0x380) == 256;
            Object rememberedClick = group.rememberedValue();
            if (clickInvalid || rememberedClick == empty) {
                rememberedClick = new ToggleAction(onCheckedChange, checked, 1);
                group.updateRememberedValue(rememberedClick);
            }
            Function0 clickAction = (Function0) rememberedClick;
            ModifierDefaults base = ModifierDefaults.DEFAULT;
            Modifier clickable = ClickableKt.a(base, source, null, enabled, null, clickAction, 24);
            ProvidableCompositionLocal<SpacingValues> spacingKey = ComposeHolder.LocalStyle;
            ((SpacingValues) group.consume(spacingKey)).getClass();
            ((SpacingValues) group.consume(spacingKey)).getClass();
            ((SpacingValues) group.consume(spacingKey)).getClass();
            ((SpacingValues) group.consume(spacingKey)).getClass();
            // Padding is 16 left, 12 top, 16 right and 16 bottom around the clickable modifier.
            ListRows.show(UiHelpers.padding(clickable, 16.0F, 12.0F, 16.0F, 16.0F),
                    ComposableLambdaKt.rememberComposableLambda(-975612813, true, new TextContent(title, subtitle, 2), group, 54), null,
                    ComposableLambdaKt.rememberComposableLambda(-1236533491, true, new ClickableContent(checked, enabled, source, onCheckedChange, trailing), group, 54), group, 3120, 4);
            // This path reports the default modifier and the TRAILING lambda, not the passed ones,
            // for the restart scope.
            enabledUsed = enabled;
            sourceUsed = source;
            modifierUsed = base;
            contentUsed = trailing;
        } else {
            group.skipToGroupEnd();
            modifierUsed = modifier;
            sourceUsed = interactionSource;
            contentUsed = content;
            enabledUsed = enabled;
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            // The same changed and defaults masks are passed on so a later restart repeats the
            // same comparisons.
            scope.updateScope(new ClickableUpdate(modifierUsed, enabledUsed, checked, title, subtitle, sourceUsed,
                    contentUsed, onCheckedChange, changed, defaults, 3));
        }
    }

}
