/*
 * Compose UI functions for a labelled switch. SwitchWithLabel fills in a default elevation,
 * resolves the label text style and delegates to SwitchTrack. SwitchTrack draws a surface whose
 * color follows the on/off flag and whose elevation can animate with the latest interaction.
 * SwitchItem supplies a content color and a text style as composition locals around its content.
 * All three follow the Compose restartable-function pattern: open a restart group, build
 * per-argument changed bits from the caller's flags and composer.changed checks, skip the body
 * when every input reports unchanged, and register a restart lambda that can rerun the function on
 * its own. Flags passed to a callee must be repacked into the callee's argument order.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.text.TextStyle;

public abstract class SwitchComposables {

    /**
     * Built once at class load from SizeMetricsFactory.rounded(2, 8.0f). SwitchWithLabel passes it
     * to SwitchTrack as the sizeMetrics argument.
     */
    public static final RoundedSizeMetrics DEFAULT_SPACING;

    static {
        SizeMetricsFactory.rounded(2, 8.0f);
        DEFAULT_SPACING = SizeMetricsFactory.rounded(2, 8.0f);
        SizeMetricsFactory.rounded(2, 8.0f);
    }

    /**
     * Provides j2 as the content color and textStyle as the text style, then runs a remembered
     * SwitchItemContent lambda holding the other arguments. Unlike the other two functions, it
     * does not first check whether the caller already supplied each slot's bits. It ORs a fresh
     * comparison for every argument into i2, including a constant null in the fifth slot.
     */
    public static final void SwitchItem(final ComposableLambda composableLambdaImpl, final TextStyle textStyle, final long j2, final Function2 function2, final Function2 function22, final long j3, final long j4, float f2, final SizeMetrics sizeMetrics, Composer composer, final int i2) {
        composer = composer.startRestartGroup(-2070754602);
        // Each argument contributes a "changed" or "same" bit pair to the flags
        int changed = i2 | (composer.changedInstance(composableLambdaImpl) ? 4 : 2) | (composer.changed(textStyle) ? 32 : 16)
                | (composer.changed(j2) ? 256 : 128) | (composer.changedInstance(function2) ? 2048 : 1024)
                | (composer.changedInstance(null) ? 16384 : 8192) | (composer.changedInstance(function22) ? 131072 : 65536)
                | (composer.changed(j3) ? 1048576 : 524288) | (composer.changed(j4) ? 8388608 : 4194304)
                | (composer.changed(f2) ? 67108864 : 33554432) | (composer.changed(sizeMetrics) ? 536870912 : 268435456);
        // 0x12492493 keeps bit 0 and the "same" bit (value 2) of each of the ten 3-bit slots.
        // Matching 306783378 (0x12492492) means every slot reported same and bit 0 is clear, so
        // the body is skipped. If textStyle changed, its slot holds 32 instead of 16, the
        // comparison fails and the body runs.
        if (composer.shouldExecute((0x12492493 & changed) != 306783378, changed & 1)) {
            FilterBase2.provide(
                    new ProvidedLocal[]{ContentColorHolder.LOCAL.provides(new ColorValue(j2)), TextStyleHolder.LOCAL.provides(textStyle)},
                    ComposableLambdaKt.rememberComposableLambda(-668234218, true, new SwitchItemContent(f2, sizeMetrics, function2, function22, j3, composableLambdaImpl, j4), composer, 54),
                    composer, 56);
        } else {
            // Nothing changed, so the output from the last composition is kept.
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing in the group can trigger a restart. Otherwise
        // the lambda captures every argument and the original i2, so this function can recompose
        // on its own.
        ScopeUpdateScope scopeR = composer.endRestartGroup();
        if (scopeR != null) {
            scopeR.updateScope(new SwitchItemRestart(composableLambdaImpl, textStyle, j2, function2, function22, j3, j4, f2, sizeMetrics, i2));
        }
    }

    /**
     * i2 carries the changed bits for the first ten parameters and i3 for the last two. A slot is
     * compared here only when the caller left its bits at zero. When defaults are computed, the
     * elevation argument is replaced by one built from THUMB_WIDTH and THUMB_HEIGHT. The label
     * style comes from SwitchSizes.LABEL_TEXT, and SwitchTrack also receives
     * SwitchDimensions.SPACING and DEFAULT_SPACING.
     */
    public static final void SwitchWithLabel(final boolean z2, final Function0 function0, ComposableLambda composableLambdaImpl, Modifier modifier, Function2 function2, Function2 function22, LayoutMeasurer layoutMeasurer, TrackColors trackColors, InteractionElevation elevation, ij1 borderStroke, ColorScheme2 colorScheme2, Composer composer, final int i2, final int i3) {
        composer = composer.startRestartGroup(-1385473344);
        int i;
        // A zero slot means the caller gave no information about z2, so it is compared here: 4
        // marks changed and 2 marks same.
        if ((i2 & 6) == 0) {
            i = (composer.changed(z2) ? 4 : 2) | i2;
        } else {
            i = i2;
        }
        if ((i2 & 48) == 0) {
            i |= composer.changedInstance(function0) ? 32 : 16;
        }
        if ((i2 & 384) == 0) {
            i |= composer.changedInstance(composableLambdaImpl) ? 256 : 128;
        }
        if ((i2 & 3072) == 0) {
            i |= composer.changed(modifier) ? 2048 : 1024;
        }
        if ((i2 & 24576) == 0) {
            i |= composer.changed(true) ? 16384 : 8192;
        }
        if ((i2 & 196608) == 0) {
            i |= composer.changedInstance(function2) ? 131072 : 65536;
        }
        if ((i2 & 1572864) == 0) {
            i |= composer.changedInstance(function22) ? 1048576 : 524288;
        }
        if ((i2 & 12582912) == 0) {
            i |= composer.changed(layoutMeasurer) ? 8388608 : 4194304;
        }
        if ((i2 & 100663296) == 0) {
            i |= composer.changed(trackColors) ? 67108864 : 33554432;
        }
        // The elevation slot (bits 28 to 30) is set to its "same" value without any comparison.
        if ((i2 & 805306368) == 0) {
            i |= 268435456;
        }
        int i12;
        if ((i3 & 6) == 0) {
            i12 = i3 | (composer.changed(borderStroke) ? 4 : 2);
        } else {
            i12 = i3;
        }
        if ((i3 & 48) == 0) {
            i12 |= !composer.changed(colorScheme2) ? 16 : 32;
        }
        InteractionElevation elevation2;
        // 306783379 is 0x12492493. The body is skipped only when all ten slots of i and both slots
        // of i12 report same with bit 0 clear. For i12, the mask 19 (0b10011) must read exactly
        // 18.
        if (composer.shouldExecute((i & 306783379) != 306783378 || (i12 & 19) != 18, i & 1)) {
            composer.startDefaults();
            int i5;
            // Bit 0 of i2 set while the defaults are still valid means a restart after defaults
            // were already computed, so the elevation passed in is kept.
            if ((i2 & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // Clearing bits 28 to 30 removes the elevation slot's bits, so SwitchTrack does
                // not treat the defaulted value as already compared.
                i5 = i & 0x8fffffff;
                elevation2 = elevation;
            } else {
                float defaultSpacing = SwitchDimensions.SPACING;
                float thumbWidth = SwitchSizes.THUMB_WIDTH;
                float f3 = SwitchSizes.THUMB_HEIGHT;
                elevation2 = new InteractionElevation(thumbWidth, f3);
                i5 = i & 0x8fffffff;
            }
            composer.endDefaults();
            TextStyle textStyleA = TypographyResolver.resolve(SwitchSizes.LABEL_TEXT, composer);
            float spacing = SwitchDimensions.SPACING;
            // SwitchTrack orders its arguments differently, so every slot is shifted to its new
            // place. For example, modifier moves from bits 10 to 12 down to bits 4 to 6 via (i5 >>
            // 6) & 0x70, and function0 moves from bits 4 to 6 up to bits 7 to 9 via i17 & 0x380.
            // 0xc00000 fills the slot of the constant null argument, and 0x6c00 fills the slots of
            // the spacing and DEFAULT_SPACING constants.
            int i17 = i5 << 3;
            int i18 = i5 << 6;
            SwitchTrack(z2, modifier, function0, composableLambdaImpl, textStyleA, function2, function22, layoutMeasurer, trackColors, elevation2, borderStroke, spacing, DEFAULT_SPACING, colorScheme2, composer,
                    (i17 & 0x380) | (i5 & 0xe) | 0xc00000 | ((i5 >> 6) & 0x70) | ((i5 >> 3) & 0x1c00) | (i18 & 0xe000)
                            | (i17 & 0x380000) | (i18 & 0xe000000) | (i18 & 0x70000000),
                    ((i5 >> 24) & 0xe) | 0x6c00 | ((i12 << 6) & 0x380) | ((i12 << 12) & 0x70000));
        } else {
            // On the skipped path the elevation argument is kept as given, so the restart lambda
            // carries it forward.
            composer.skipToGroupEnd();
            elevation2 = elevation;
        }
        ScopeUpdateScope scopeR = composer.endRestartGroup();
        if (scopeR != null) {
            scopeR.updateScope(new DialogContentLambda(z2, function0, composableLambdaImpl, modifier, function2, function22, layoutMeasurer, trackColors, elevation2, borderStroke, colorScheme2, i2, i3));
        }
    }

    /**
     * i2 holds changed bits for the first ten parameters and i3 for the last six. A null
     * colorScheme2 is replaced by a remembered one. The modifier gets ModifierClick.apply with a
     * remembered Mapper. The track color is trackColors.onColor when z2 is true and offColor when
     * it is false. When elevation is non-null, an animated elevation follows the chosen
     * interaction.
     */
    public static final void SwitchTrack(final boolean z2, final Modifier modifier, final Function0 function0, final ComposableLambda composableLambdaImpl, final TextStyle textStyle, final Function2 function2, final Function2 function22, final LayoutMeasurer layoutMeasurer, final TrackColors trackColors, final InteractionElevation elevation, ij1 borderStroke, float f2, SizeMetrics sizeMetrics, ColorScheme2 colorScheme2, Composer composer, final int i2, final int i3) {
        int i;
        int i4;
        ColorScheme2 colorScheme22 = colorScheme2;
        composer = composer.startRestartGroup(1786844928);
        if ((i2 & 6) == 0) {
            i = (composer.changed(z2) ? 4 : 2) | i2;
        } else {
            i = i2;
        }
        if ((i2 & 48) == 0) {
            i |= composer.changed(modifier) ? 32 : 16;
        }
        if ((i2 & 384) == 0) {
            i |= composer.changedInstance(function0) ? 256 : 128;
        }
        if ((i2 & 3072) == 0) {
            i |= composer.changed(true) ? 2048 : 1024;
        }
        if ((i2 & 24576) == 0) {
            i |= composer.changedInstance(composableLambdaImpl) ? 16384 : 8192;
        }
        if ((196608 & i2) == 0) {
            i |= composer.changed(textStyle) ? 131072 : 65536;
        }
        if ((1572864 & i2) == 0) {
            i |= composer.changedInstance(function2) ? 1048576 : 524288;
        }
        if ((12582912 & i2) == 0) {
            i |= composer.changedInstance((Object) null) ? 8388608 : 4194304;
        }
        if ((100663296 & i2) == 0) {
            i |= composer.changedInstance(function22) ? 67108864 : 33554432;
        }
        if ((805306368 & i2) == 0) {
            i |= composer.changed(layoutMeasurer) ? 536870912 : 268435456;
        }
        if ((i3 & 6) == 0) {
            i4 = i3 | (composer.changed(trackColors) ? 4 : 2);
        } else {
            i4 = i3;
        }
        if ((i3 & 48) == 0) {
            i4 |= composer.changed(elevation) ? 32 : 16;
        }
        if ((i3 & 384) == 0) {
            i4 |= composer.changed(borderStroke) ? 256 : 128;
        }
        if ((i3 & 3072) == 0) {
            i4 |= composer.changed(f2) ? 2048 : 1024;
        }
        if ((i3 & 24576) == 0) {
            i4 |= composer.changed(sizeMetrics) ? 16384 : 8192;
        }
        if ((i3 & 196608) == 0) {
            i4 |= composer.changed(colorScheme2) ? 131072 : 65536;
        }
        // 0x12493 keeps bit 0 and the "same" bit of i4's six slots, and 74898 is 0x12492. So the
        // body runs if any of the sixteen slots is not reported same, or if bit 0 is set.
        if (composer.shouldExecute((306783379 & i) != 306783378 || (i4 & 0x12493) != 74898, i & 1)) {
            Object composeEmpty = Composer.Companion.getEmpty();
            // The two replace groups use different keys, so the null and non-null colorScheme2
            // cases keep separate slot-table layouts. The default scheme is created once and then
            // read back from the remembered slot.
            if (colorScheme2 == null) {
                composer.startReplaceGroup(73215547);
                Object objF = composer.rememberedValue();
                colorScheme22 = (ColorScheme2) (objF == composeEmpty ? StringBuilderUtils.create(composer) : objF);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-828922852);
                composer.endReplaceGroup();
            }
            // Created on first composition at this position, then reused on every recomposition.
            Object objF2 = composer.rememberedValue();
            if (objF2 == composeEmpty) {
                objF2 = new Mapper(16);
                composer.updateRememberedValue(objF2);
            }
            Modifier modifierB = ModifierClick.apply(modifier, false, (Function1) objF2);
            final long j3 = !z2 ? trackColors.offColor : trackColors.onColor;
            AnimatedValue animatedValueV;
            if (elevation == null) {
                composer.startReplaceGroup(73531126);
                composer.endReplaceGroup();
                animatedValueV = null;
            } else {
                composer.startReplaceGroup(-828912021);
                // i6 moves the constant true's slot to bits 1 to 3 and elevation's slot to bits 7
                // to 9. Only the first is read below.
                int i6 = ((i4 << 3) & 0x380) | ((i >> 9) & 0xe);
                Object objF3 = composer.rememberedValue();
                if (objF3 == composeEmpty) {
                    objF3 = new InteractionList();
                    composer.updateRememberedValue(objF3);
                }
                final InteractionList interactions = (InteractionList) objF3;
                Object objF4 = composer.rememberedValue();
                if (objF4 == composeEmpty) {
                    objF4 = UserMapper.createMutableState(null);
                    composer.updateRememberedValue(objF4);
                }
                final OffsetState offsetState = (OffsetState) objF4;
                boolean zR = composer.changed(colorScheme22);
                Object objF5 = composer.rememberedValue();
                // The collector is rebuilt whenever colorScheme22 changes. The effect below is
                // keyed on the same value, so it restarts with the new collector.
                if (zR || objF5 == composeEmpty) {
                    objF5 = new InteractionCollector(colorScheme22, interactions, null, 1);
                    composer.updateRememberedValue(objF5);
                }
                AppContainer.runEffect(composer, colorScheme22, (Function2) objF5);
                final r79 interaction = (r79) CollectionsKt.U(interactions);
                final float f3;
                // PressedState gives elevation.primary and EmptyCallback gives
                // elevation.secondary. e2d, HoveredState, any other type and null all give 0.
                if (interaction instanceof e2d) {
                    f3 = 0.0f;
                } else if (interaction instanceof PressedState) {
                    f3 = elevation.primary;
                } else if (interaction instanceof HoveredState) {
                    f3 = 0.0f;
                } else if (interaction instanceof EmptyCallback) {
                    f3 = elevation.secondary;
                } else {
                    f3 = 0.0f;
                }
                // The animation state starts at the first computed f3. Later targets reach it
                // through the effect below rather than by recreating the state.
                Object objF6 = composer.rememberedValue();
                if (objF6 == composeEmpty) {
                    objF6 = new wv(new fh6(f3), FilterBase2.DEFAULT_SPEC, null, 12);
                    composer.updateRememberedValue(objF6);
                }
                final wv animationState = (wv) objF6;
                fh6 targetDp = new fh6(f3);
                // The slot test asks composer.changed(true) only when the slot holds no settled
                // answer, for example 0. A slot value of 4 counts as changed without asking, and 2
                // or 6 count as unchanged.
                boolean zK = composer.changedInstance(animationState) | composer.changed(f3)
                        | (((i6 & 14) ^ 6) > 4 && composer.changed(true) || (i6 & 6) == 4) | composer.changedInstance(interaction);
                Object objF7 = composer.rememberedValue();
                if (zK || objF7 == composeEmpty) {
                    objF7 = new SliderSnapCoroutine(animationState, f3, interaction, offsetState, null);
                    composer.updateRememberedValue(objF7);
                }
                AppContainer.runEffect(composer, targetDp, (Function2) objF7);
                animatedValueV = animationState.c;
                composer.endReplaceGroup();
            }
            // The elevation is read from the animated state, or 0.0f when elevation is null. The
            // trailing ints repack this function's slots into the surface's parameter order.
            ComposeSurface.surface(z2, function0, modifierB, true, layoutMeasurer, j3, 0L,
                    animatedValueV != null ? ((fh6) animatedValueV.state.getValue()).d : 0.0f, borderStroke, colorScheme22,
                    ComposableLambdaKt.rememberComposableLambda(-990050154, true, new SwitchTrackContent(trackColors, z2, composableLambdaImpl, textStyle, function2, function22, f2, sizeMetrics), composer, 54),
                    composer, (i & 14) | ((i >> 3) & 112) | (i & 7168) | ((i >> 15) & 57344) | ((i4 << 21) & 0x70000000), 192);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeR = composer.endRestartGroup();
        if (scopeR != null) {
            // The original colorScheme2 is passed, not the resolved one, so a null argument stays
            // null and is resolved again from the remembered slot on restart.
            scopeR.updateScope(new SwitchTrackRestart(z2, modifier, function0, composableLambdaImpl, textStyle, function2, function22, layoutMeasurer, trackColors, elevation, borderStroke, f2, sizeMetrics, colorScheme2, i2, i3));
        }
    }
}
