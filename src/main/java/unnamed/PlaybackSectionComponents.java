/*
 * Composable icon functions: a turns a vector image into a painter and delegates to b, and b
 * paints a Painter inside a layout container with an optional color filter and an optional content
 * description. Both follow the Compose calling convention: a restart group keyed by a fixed
 * integer, change bits packed into i, default bits in i2, and a recompose callback registered
 * through IconRecomposer at the end. Painters with no usable intrinsic size get the shared
 * fixed-size modifier.
 */
package unnamed;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public abstract class PlaybackSectionComponents {

    /**
     * Shared modifier forcing SizeTokens.DEFAULT_SIZE; b applies it when the painter reports no
     * finite intrinsic size.
     */
    public static final Modifier defaultSectionModifier = LayoutModifiers.requiredSize(Modifier.Companion, SizeTokens.DEFAULT_SIZE);

    public static final void a(final VectorImage imageVector, final String str, Modifier modifier, long j, Composer composer, final int i, final int i2) {
        Composer startRestartGroup = composer.startRestartGroup(-126890956);
        // The imageVector bits are always computed through changed(), giving 4 for changed and 2
        // for unchanged. The str bits (32 or 16) are computed only when the caller left bits 48
        // clear.
        int i3 = i | (startRestartGroup.changed(imageVector) ? 4 : 2);
        if ((i & 48) == 0) {
            i3 |= startRestartGroup.changed(str) ? 32 : 16;
        }
        int i4 = i2 & 4;
        // When bit 4 of i2 is set, the modifier was omitted, so it is marked with 384 and replaced
        // by Modifier.Companion below. Bit 1024 is always set for the color j, because a always
        // resolves that color itself.
        int i5 = (i4 != 0 ? i3 | 384 : i3 | (startRestartGroup.changed(modifier) ? 256 : 128)) | 1024;
        Modifier modifier2;
        // The 1171 mask checks whether every parameter reports "unchanged". For example, 2 | 16 |
        // 128 | 1024 = 1170, so an unchanged vector, string and modifier give false here, and the
        // group may be skipped.
        if (startRestartGroup.shouldExecute((i5 & 1171) != 1170, i5 & 1)) {
            startRestartGroup.startDefaults();
            int i6;
            // If bit 1 of i is set and the defaults are still valid, the defaults block is skipped
            // and the caller's modifier is kept. Otherwise the color is read from
            // SharedClientHolder.sharedClient. In both paths, & -7169 clears bits 1024, 2048 and
            // 4096 (7168 in total).
            if ((i & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                i6 = i5 & -7169;
                modifier2 = modifier;
            } else {
                modifier2 = i4 != 0 ? Modifier.Companion : modifier;
                j = ((ColorSpec) startRestartGroup.consume(SharedClientHolder.sharedClient)).value;
                i6 = i5 & -7169;
            }
            startRestartGroup.endDefaults();
            // Passes b only the str and modifier bits (masks 112 and 896) plus 8, with i2 = 0. b
            // therefore treats every argument as supplied and uses the color that a resolved.
            b(VectorPainters.rememberPainter(imageVector, startRestartGroup), str, modifier2, j, startRestartGroup, (i6 & 112) | 8 | (i6 & 896), 0);
        } else {
            startRestartGroup.skipToGroupEnd();
            modifier2 = modifier;
        }
        // endRestartGroup returns a scope only when the group can be recomposed. The registered
        // IconRecomposer re-invokes with the original arguments and flags.
        ScopeUpdateScope scopeR = startRestartGroup.endRestartGroup();
        if (scopeR != null) {
            scopeR.updateScope(new IconRecomposer(imageVector, str, modifier2, j, i, i2, 1));
        }
    }

    public static final void b(final Painter basePainter, final String str, Modifier modifier, long j, Composer composer, final int i, int i2) {
        Composer startRestartGroup = composer.startRestartGroup(-2142239481);
        int i3;
        // Caller-supplied bits in masks 6 and 48 are kept as given. changedInstance and changed
        // are consulted only when those bits are clear.
        if ((i & 6) == 0) {
            i3 = (startRestartGroup.changedInstance(basePainter) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= startRestartGroup.changed(str) ? 32 : 16;
        }
        int i4 = i2 & 4;
        Modifier modifier2;
        // Bit 4 of i2 marks the modifier as omitted, so it is flagged 384 and replaced by
        // Modifier.Companion in the defaults block.
        if (i4 != 0) {
            i3 |= 384;
            modifier2 = modifier;
        } else if ((384 & i) == 0) {
            modifier2 = modifier;
            i3 |= startRestartGroup.changed(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        if ((i & 3072) == 0) {
            // Bit 8 of i2 marks the color as defaulted, so it is flagged 1024 (unchanged) without
            // comparing j.
            i3 |= ((i2 & 8) == 0 && startRestartGroup.changed(j)) ? 2048 : 1024;
        }
        if (startRestartGroup.shouldExecute((i3 & 1171) != 1170, i3 & 1)) {
            startRestartGroup.startDefaults();
            Modifier modifierB = Modifier.Companion;
            if ((i & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if ((i2 & 8) != 0) {
                    i3 &= -7169;
                }
            } else {
                if (i4 != 0) {
                    modifier2 = modifierB;
                }
                if ((i2 & 8) != 0) {
                    j = ((ColorSpec) startRestartGroup.consume(SharedClientHolder.sharedClient)).value;
                    i3 &= -7169;
                }
            }
            startRestartGroup.endDefaults();
            // The filter is rebuilt when the color bits say "changed" (2048), or when they are
            // undecided and changed(j) reports a change. After a defaulted color is cleared with
            // -7169, the bits are 0, and 0 ^ 3072 = 3072 > 2048, so changed(j) is consulted.
            boolean z = ((i3 & 7168) ^ 3072) > 2048 && startRestartGroup.changed(j) || (i3 & 3072) == 2048;
            Object objF = startRestartGroup.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (z || objF == empty) {
                // A color equal to ColorSpec.UNSPECIFIED gives no filter (null). The remembered
                // value is replaced only when z is true or nothing has been remembered yet.
                objF = ColorSpec.valuesEqual(j, ColorSpec.UNSPECIFIED) ? null : new ColorFilter2(j, 5);
                startRestartGroup.updateRememberedValue(objF);
            }
            ColorFilter2 colorFilter22 = (ColorFilter2) objF;
            Modifier semanticsModifier;
            // The semantics lambda is remembered and rebuilt only when the str bits read 32 or on
            // first use. The null branch still opens and closes a replace group, so both branches
            // keep the same group structure.
            if (str != null) {
                startRestartGroup.startReplaceGroup(-536990979);
                boolean z2 = (i3 & 112) == 32;
                Object objF2 = startRestartGroup.rememberedValue();
                if (z2 || objF2 == empty) {
                    objF2 = new StringCaptureLambda(str, 11);
                    startRestartGroup.updateRememberedValue(objF2);
                }
                semanticsModifier = ModifierClick.semantics(modifierB, false, (Function1) objF2);
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(-536832197);
                startRestartGroup.endReplaceGroup();
                semanticsModifier = modifierB;
            }
            // Fall back to the default size when the painter's intrinsic size is unspecified or infinite
            long intrinsicSize = basePainter.getIntrinsicSize();
            // The fallback applies only when both dimensions are infinite. A painter infinite in
            // only one dimension keeps its own intrinsic size.
            if (!PackedSize2.sameSize(intrinsicSize, 9205357640488583168L)) {
                long intrinsicSize2 = basePainter.getIntrinsicSize();
                if (Float.isInfinite(Float.intBitsToFloat((int) (intrinsicSize2 >> 32)))
                        && Float.isInfinite(Float.intBitsToFloat((int) (intrinsicSize2 & 4294967295L)))) {
                    modifierB = defaultSectionModifier;
                }
            } else {
                modifierB = defaultSectionModifier;
            }
            // Modifiers are chained in this order: the caller's modifier, the size fallback, the
            // paint with its filter, then the semantics.
            ComposeLayouts.Container(BaseBuilder.paint(modifier2.then(modifierB), basePainter, ContentScales.DEFAULT, 0.0f, colorFilter22, 22).then(semanticsModifier), startRestartGroup, 0);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeR = startRestartGroup.endRestartGroup();
        if (scopeR != null) {
            scopeR.updateScope(new IconRecomposer(basePainter, str, modifier2, j, i, i2, 0));
        }
    }
}
