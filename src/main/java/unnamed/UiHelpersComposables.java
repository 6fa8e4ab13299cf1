/*
 * Draws a chip in two steps. renderStatusChip turns IconButtonProperties into one or two painters
 * and a remembered interaction source, then calls renderChipContent. renderChipContent fills in
 * default layout and style values and hands everything to ImageUrlBuilder.renderChipBody. Both
 * functions pack a change state for each parameter into int flag words, skip their body when
 * nothing relevant changed, and register a restart block that captures their arguments, so
 * recomposition can call them again.
 */
package unnamed;

import com.google.gson.JsonElement;

import com.google.gson.JsonObject;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.painter.Painter;
import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.text.TextStyle;

/**
 * Kept out of the build (as AppHelpers3Composables): the chip composables of
 * unnamed/UiHelpers.java in their compiled form (renderStatusChip, renderChipContent; explicit
 * composer, change flags, restart scopes, helpers in no file), moved word for word. Their
 * callers are compiled-form composables too (ComposableCallWrapper3, ComposeContentLambda7,
 * ComposeLambdaWrapper2, CloseButtonLambda, PayNowContent). They come back when their rewrite
 * is done.
 */
public abstract class UiHelpersComposables {
    /**
     * Bit 0 of i2 means the modifier argument was omitted, and i carries the caller's change
     * flags.
     */
    public static final void renderStatusChip(Modifier modifier, MutableInteractionSource colorScheme, IconButtonProperties iconButtonProperties, Function0 onClick, Composer composer, int i, int i2) {
        Composer current = composer.startRestartGroup(2049643398);
        int i3 = i2 & 1;
        int i4;
        if (i3 != 0) {
            i4 = i | 6;
        } else {
            i4 = (current.changed(modifier) ? 4 : 2) | i;
        }
        // 48 fills the colorScheme slot without comparing the argument. The body never reads that
        // parameter and takes the interaction source from the remembered slot instead.
        i4 = i4 | 48 | (current.changed(iconButtonProperties) ? 256 : 128);
        if ((i & 3072) == 0) {
            i4 |= current.changedInstance(onClick) ? 2048 : 1024;
        }
        MutableInteractionSource colorScheme2;
        // The body is skipped only when the masked flags equal 1170, the pattern where every
        // compared slot reads unchanged, and shouldExecute allows it given bit 0.
        if (current.shouldExecute((i4 & 1171) != 1170, i4 & 1)) {
            if (i3 != 0) {
                modifier = ModifierDefaults.DEFAULT;
            }
            // On the first composition the slot is empty, so the source comes from
            // StringBuilderUtils.createState. Later compositions reuse whatever value the slot
            // holds.
            Object f = current.rememberedValue();
            colorScheme2 = (MutableInteractionSource) (f == Composer.Companion.getEmpty() ? StringBuilderUtils.createState(current) : f);
            int icon = iconButtonProperties.getIcon();
            Integer activeIcon = iconButtonProperties.getActiveIcon();
            Painter loadVectorResource = MiscUtils.loadVectorResource(icon, 0, current);
            Painter loadVectorResource2;
            // Separate replace-group keys for the two cases keep the slot table aligned whether or
            // not an active icon is present.
            if (activeIcon == null) {
                current.startReplaceGroup(-623215891);
                current.endReplaceGroup();
                loadVectorResource2 = null;
            } else {
                current.startReplaceGroup(-623215890);
                loadVectorResource2 = MiscUtils.loadVectorResource(activeIcon, 0, current);
                current.endReplaceGroup();
            }
            // (i4 >> 9) & 14 moves the onClick slot from bits 10–12 into the low slot of the
            // second flag word, where renderChipContent reads it.
            renderChipContent(modifier, loadVectorResource, loadVectorResource2, iconButtonProperties.getIconDescription(), iconButtonProperties.isEnabled(), iconButtonProperties.isActive(), null, null, iconButtonProperties.getButtonType(), colorScheme2, onClick, current, (i4 & 14) | 805306944, (i4 >> 9) & 14);
        } else {
            current.skipToGroupEnd();
            // When the body is skipped, the colorScheme argument passed in is what the restart
            // block captures.
            colorScheme2 = colorScheme;
        }
        ScopeUpdateScope r = current.endRestartGroup();
        if (r != null) {
            r.updateScope(new ComposableCallWrapper3(modifier, colorScheme2, iconButtonProperties, onClick, i, i2, 4));
        }
    }

    public static final void renderChipContent(Modifier modifier, Painter basePainter, Painter basePainter2, String str, boolean z, boolean z2, LayoutMeasurer layoutMeasurer, ChipStyle chipStyle, ChipColors chipColors, MutableInteractionSource colorScheme, Function0 onClick, Composer composer, int i, int i2) {
        Composer current = composer.startRestartGroup(226006933);
        int i3;
        if ((i & 6) == 0) {
            i3 = (current.changed(modifier) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            // Bit 64 of i selects an instance comparison for basePainter instead of an equality
            // check. Bit 512 does the same for basePainter2.
            i3 |= ((i & 64) == 0 ? current.changed(basePainter) : current.changedInstance(basePainter)) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= ((i & 512) == 0 ? current.changed(basePainter2) : current.changedInstance(basePainter2)) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i3 |= current.changed(str) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i3 |= current.changed(z) ? 16384 : 8192;
        }
        if ((196608 & i) == 0) {
            i3 |= current.changed(z2) ? 131072 : 65536;
        }
        // The layoutMeasurer slot is marked unchanged when the caller left it zero, and the
        // chipStyle slot is always set. Neither value is compared.
        int i4 = ((1572864 & i) == 0 ? i3 | 524288 : i3) | 12582912;
        if ((100663296 & i) == 0) {
            i4 |= current.changed(chipColors) ? 67108864 : 33554432;
        }
        if ((805306368 & i) == 0) {
            i4 |= current.changed(colorScheme) ? 536870912 : 268435456;
        }
        int i5;
        if ((i2 & 6) == 0) {
            i5 = i2 | (current.changedInstance(onClick) ? 4 : 2);
        } else {
            i5 = i2;
        }
        ChipStyle chipStyle2;
        LayoutMeasurer layoutMeasurer2;
        // The body also runs when the onClick slot in i5 does not read unchanged.
        if (current.shouldExecute((306783379 & i4) != 306783378 || (i5 & 3) != 2, i4 & 1)) {
            current.startDefaults();
            int i6;
            // Unless bit 0 of i is set and the defaults are still valid, the passed layoutMeasurer
            // and chipStyle are replaced by LayoutMeasurerDefaults.DEFAULT and ChipStyle.STANDARD.
            if ((i & 1) != 0 && !current.getDefaultsInvalid()) {
                current.skipToGroupEnd();
                chipStyle2 = chipStyle;
                // The layoutMeasurer slot bits (0x380000) are cleared in the flags forwarded to
                // renderChipBody.
                i6 = i4 & ~3670016;
                layoutMeasurer2 = layoutMeasurer;
            } else {
                layoutMeasurer2 = LayoutMeasurerDefaults.DEFAULT;
                i6 = i4 & ~3670016;
                chipStyle2 = ChipStyle.STANDARD;
            }
            current.endDefaults();
            // The fixed bits 64 and 512 mark both painters for instance comparison in
            // renderChipBody. The onClick slot is forwarded as the second flag word.
            ImageUrlBuilder.renderChipBody(modifier, basePainter, basePainter2, str, z, z2, layoutMeasurer2, chipStyle2, chipColors, colorScheme, onClick, current, (i6 & 1879048192) | ((i6 & 14) | 64 | (i6 & 112) | 512 | (i6 & 896) | (i6 & 7168) | (i6 & 57344) | (i6 & 458752) | (i6 & 29360128) | (i6 & 234881024)), i5 & 14, 0);
        } else {
            current.skipToGroupEnd();
            layoutMeasurer2 = layoutMeasurer;
            chipStyle2 = chipStyle;
        }
        ScopeUpdateScope r = current.endRestartGroup();
        if (r != null) {
            // The restart block stores the layoutMeasurer and chipStyle actually used, together
            // with the caller's original flags i and i2.
            r.updateScope(new ChipContentRestartBlock(modifier, basePainter, basePainter2, str, z, z2, layoutMeasurer2, chipStyle2, chipColors, colorScheme, onClick, i, i2));
        }
    }
}
