/*
 * Two composables lay out a screen frame from slot lambdas. ThemedContainer records which
 * arguments changed and fills in defaults. It remembers a ComposeStateHolder for the window insets
 * and a modifier action keyed on it. It then draws a surface whose content is a SlotLayoutLambda
 * holding the slots, the content, the position and the holder. MultiSlotContent wraps each slot in
 * a remembered composable lambda and shares one remembered ComposeHolder2 between the content
 * lambda and a ComposeRenderer, which it hands to ComposeScaffold.layout. Both read remembered
 * values in a fixed order and end by registering a restart callback built from their arguments.
 */
package unnamed;



import androidx.compose.runtime.ScopeUpdateScope;
import android.os.RemoteException;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import com.solvirel.app.reader0.R;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Library twin, kept out of the build: copies of androidx.compose.material3's
 * Scaffold (ThemedContainer: topBar, bottomBar, snackbarHost, floatingActionButton, its position,
 * container and content colours, content window insets, content) and ScaffoldLayout
 * (MultiSlotContent), moved word for word out of the union class CommonUtils (unnamed/CommonUtils.java).
 * App code uses the real material3 Scaffold; the cases of UiActionLambda (14), ComposeSlotLambda2 (6)
 * and ComposeContentLambda4 (2-5) that only these copies build went to those classes' twins.
 */
public final class ScaffoldKt {
    public static final void ThemedContainer(Modifier modifier, Function2 firstSlot, Function2 secondSlot,
            Function2 thirdSlot, Function2 fourthSlot, int slotPosition, long containerColor, long contentColor,
            WindowInsets insets, Function3 content, Composer composer, int changed, int defaults) {
        // The group key stays fixed so the composer can match this call's stored values on later
        // passes; both branches below reach endRestartGroup, which closes the group.
        Composer restartComposer = composer.startRestartGroup(-1211482744);
        // Each parameter has a three-bit field in changed and dirty, the modifier's at mask 6: 4
        // when the composer saw a new value, 2 when it saw the same one, while a defaulted
        // parameter is set to 6 with no comparison.
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        // The slots repeat the modifier's pattern one field further up each: firstSlot at mask
        // 0x30, secondSlot at 0x180, thirdSlot at 0xc00.
        int firstSlotDefault = defaults & 2;
        Function2 currentFirstSlot;
        if (firstSlotDefault != 0) {
            dirty |= 0x30;
            currentFirstSlot = firstSlot;
        } else if ((changed & 0x30) == 0) {
            currentFirstSlot = firstSlot;
            dirty |= restartComposer.changedInstance(firstSlot) ? 32 : 16;
        } else {
            currentFirstSlot = firstSlot;
        }
        int secondSlotDefault = defaults & 4;
        Function2 currentSecondSlot;
        if (secondSlotDefault != 0) {
            dirty |= 0x180;
            currentSecondSlot = secondSlot;
        } else if ((changed & 0x180) == 0) {
            currentSecondSlot = secondSlot;
            dirty |= restartComposer.changedInstance(secondSlot) ? 256 : 128;
        } else {
            currentSecondSlot = secondSlot;
        }
        int thirdSlotDefault = defaults & 8;
        Function2 currentThirdSlot;
        if (thirdSlotDefault != 0) {
            dirty |= 0xc00;
            currentThirdSlot = thirdSlot;
        } else if ((changed & 0xc00) == 0) {
            currentThirdSlot = thirdSlot;
            dirty |= restartComposer.changedInstance(thirdSlot) ? 2048 : 1024;
        } else {
            currentThirdSlot = thirdSlot;
        }
        // fourthSlot (0x6000) and slotPosition (0x30000) are set to 6 and never compared; each
        // colour gets 2, same, when the caller's changed has no bits in its field.
        int flags = 0x36000 | dirty;
        if ((0x180000 & changed) == 0) {
            flags = 0xb6000 | dirty;
        }
        if ((0xc00000 & changed) == 0) {
            flags |= 0x400000;
        }
        WindowInsets currentInsets;
        // Insets are compared only when defaults bit 0x100 is clear; with that bit set they are
        // marked 2 here and replaced further down.
        if ((changed & 0x6000000) == 0) {
            int insetsFlag;
            if ((defaults & 0x100) == 0) {
                currentInsets = insets;
                if (restartComposer.changed(insets)) {
                    insetsFlag = 67108864;
                } else {
                    insetsFlag = 33554432;
                }
            } else {
                currentInsets = insets;
                insetsFlag = 33554432;
            }
            flags |= insetsFlag;
        } else {
            currentInsets = insets;
        }
        if ((changed & 0x30000000) == 0) {
            flags |= restartComposer.changedInstance(content) ? 536870912 : 268435456;
        }
        Function2 currentFourthSlot;
        int currentPosition;
        // The mask keeps the 2-bit of all ten fields plus bit 0, and equals 0x12492492 only when
        // no field is 4. Example: new insets give field 4, bit 0x2000000 is clear, the test
        // differs and the body runs.
        if (restartComposer.shouldExecute((flags & 0x12492493) != 306783378, flags & 1)) {
            restartComposer.startDefaults();
            int resolvedFlags;
            // With bit 0 set and defaults still valid, the passed values are kept as given. Only
            // the colour fields are cleared, and the insets field too when defaults bit 0x100 is
            // set.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                resolvedFlags = (defaults & 0x100) != 0 ? flags & 0xf007ffff : flags & 0xfe07ffff;
                currentFourthSlot = fourthSlot;
            } else {
                // Here the modifier and the three slots are replaced only where their defaults
                // bits ask for it. The fourth slot, the theme's background, its content colour and
                // position 2 are set in every case.
                if (modifierDefault != 0) {
                    currentModifier = Modifier.Companion;
                }
                if (firstSlotDefault != 0) {
                    currentFirstSlot = ComposableSingletons.defaultFirstSlot;
                }
                if (secondSlotDefault != 0) {
                    currentSecondSlot = ComposableSingletons.defaultSecondSlot;
                }
                if (thirdSlotDefault != 0) {
                    currentThirdSlot = ComposableSingletons.defaultThirdSlot;
                }
                ComposableLambda defaultFourthSlot = ComposableSingletons.defaultFourthSlot;
                containerColor = ((LocalColors) restartComposer.consume(ThemeProvider.ThemeColorsLocal)).background;
                contentColor = ColorProvider.contentColor(containerColor, restartComposer);
                resolvedFlags = flags & 0xfe07ffff;
                // Default insets are the union of system bars and display cutout. Mask 0xf007ffff
                // also clears the insets field, so the comparison below falls to the composer.
                if ((defaults & 0x100) != 0) {
                    WindowInsets combinedInsets = WindowInsetsKt.union(
                            WindowInsets_androidKt.getSystemBars(WindowInsets.Companion, restartComposer, 6),
                            WindowInsets_androidKt.getDisplayCutout(WindowInsets.Companion, restartComposer, 6));
                    resolvedFlags = flags & 0xf007ffff;
                    currentInsets = combinedInsets;
                    currentFourthSlot = defaultFourthSlot;
                } else {
                    currentFourthSlot = defaultFourthSlot;
                }
                slotPosition = 2;
            }
            restartComposer.endDefaults();
            // Trace of the insets field: 6 XORs to 0, 4 to 0x2000000 and 2 to 0x4000000. A cleared
            // field XORs to 0x6000000, which is above 67108864, so changed(currentInsets) decides.
            // A field of 4 counts as changed directly.
            int insetsBits = 0xe000000 & resolvedFlags ^ 0x6000000;
            boolean insetsChanged = insetsBits > 67108864 && restartComposer.changed(currentInsets)
                    || (resolvedFlags & 0x6000000) == 67108864;
            // Remembered values are read by position, the holder first and the modifier action
            // second, so this order must stay the same on every pass.
            Object remembered = restartComposer.rememberedValue();
            if (insetsChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new ComposeStateHolder(currentInsets);
                restartComposer.updateRememberedValue(remembered);
            }
            ComposeStateHolder stateHolder = (ComposeStateHolder) remembered;
            // A new holder instance alone is enough to rebuild the action, even when the insets
            // test is false.
            boolean holderChanged = restartComposer.changed(stateHolder);
            boolean actionChanged = (insetsBits > 67108864 && restartComposer.changed(currentInsets)
                    || (resolvedFlags & 0x6000000) == 67108864) | holderChanged;
            Object modifierAction = restartComposer.rememberedValue();
            if (actionChanged || modifierAction == Composer.Companion.getEmpty()) {
                modifierAction = new UiActionLambda(14, stateHolder, currentInsets);
                restartComposer.updateRememberedValue(modifierAction);
            }
            currentPosition = slotPosition;
            // The surface gets the caller's modifier chained with the remembered action, the
            // resolved colours and zero for both float arguments. Its content lambda, key
            // 848889571, captures the position, all four slots, the content and the holder.
            Surfaces.surface(CommonUtils2.thenModifier(currentModifier, (Function1) modifierAction), null,
                    containerColor, contentColor, 0.0F, 0.0F, null,
                    ComposableLambdaKt.rememberComposableLambda(848889571, true, new SlotLayoutLambda(currentPosition, currentFirstSlot, content, currentThirdSlot,
                            currentFourthSlot, stateHolder, currentSecondSlot), restartComposer, 54),
                    restartComposer, 12582912, 114);
        } else {
            // Skipped pass: nothing is drawn again, and the passed fourth slot and position go to
            // the restart callback unchanged.
            restartComposer.skipToGroupEnd();
            currentFourthSlot = fourthSlot;
            currentPosition = slotPosition;
        }
        // endRestartGroup returns null when nothing was read that could trigger a rerun. Otherwise
        // the callback gets the resolved values and the caller's original changed and defaults
        // bits.
        ScopeUpdateScope restartScope = restartComposer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new ComposeRestartCallback(currentModifier, currentFirstSlot, currentSecondSlot,
                    currentThirdSlot, currentFourthSlot, currentPosition, containerColor, contentColor, currentInsets,
                    content, changed, defaults));
        }
    }

    public static final void MultiSlotContent(int position, Function2 firstSlot, Function3 content, Function2 thirdSlot, Function2 fourthSlot, WindowInsets insets, Function2 secondSlot, Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-280287501);
        // Every parameter is compared here, each into its own field as 4 (new) or 2 (same):
        // position at 6, then firstSlot, content, thirdSlot, fourthSlot, insets and secondSlot,
        // each three bits higher.
        int dirty = changed | (startRestartGroup.changed(position) ? 4 : 2) | (startRestartGroup.changedInstance(firstSlot) ? 32 : 16) | (startRestartGroup.changedInstance(content) ? 256 : 128) |

                (startRestartGroup.changedInstance(thirdSlot) ? 2048 : 1024) |
                (startRestartGroup.changedInstance(fourthSlot) ? 16384 : 8192) |

                (startRestartGroup.changed(insets) ? 131072 : 65536) |
                (startRestartGroup.changedInstance(secondSlot) ? 1048576 : 524288);
        // 599187 masks bit 0 and the 2-bit of seven fields, so the body is skipped only when no
        // field is 4.
        if (startRestartGroup.shouldExecute((599187 & dirty) != 599186, dirty & 1)) {
            // The holder is created once and never replaced; the content lambda and the renderer
            // both receive this same instance.
            Object holderValue = startRestartGroup.rememberedValue();
            if (holderValue == Composer.Companion.getEmpty()) {
                holderValue = new ComposeHolder2();
                startRestartGroup.updateRememberedValue(holderValue);
            }
            ComposeHolder2 composeHolder2 = (ComposeHolder2) holderValue;
            Object firstValue = startRestartGroup.rememberedValue();
            // Each slot's lambda is rebuilt only when its own field is 4. For example, firstSlot's
            // field (mask 112) equals 32 when it changed, and the stored lambda is kept otherwise.
            if ((dirty & 112) == 32 || firstValue == Composer.Companion.getEmpty()) {
                firstValue = ComposableLambdaKt.composableLambdaInstance(605195056, true, new ComposeContentLambda4(5, firstSlot));
                startRestartGroup.updateRememberedValue(firstValue);
            }
            Function2 firstLambda = (Function2) firstValue;
            Object thirdValue = startRestartGroup.rememberedValue();
            if ((dirty & 7168) == 2048 || thirdValue == Composer.Companion.getEmpty()) {
                thirdValue = ComposableLambdaKt.composableLambdaInstance(418899191, true, new ComposeContentLambda4(4, thirdSlot));
                startRestartGroup.updateRememberedValue(thirdValue);
            }
            Function2 thirdLambda = (Function2) thirdValue;
            Object fourthValue = startRestartGroup.rememberedValue();
            if ((57344 & dirty) == 16384 || fourthValue == Composer.Companion.getEmpty()) {
                fourthValue = ComposableLambdaKt.composableLambdaInstance(338600263, true, new ComposeContentLambda4(3, fourthSlot));
                startRestartGroup.updateRememberedValue(fourthValue);
            }
            Function2 fourthLambda = (Function2) fourthValue;
            Object contentValue = startRestartGroup.rememberedValue();
            if ((dirty & 896) == 256 || contentValue == Composer.Companion.getEmpty()) {
                contentValue = ComposableLambdaKt.composableLambdaInstance(-1776388365, true, new ComposeSlotLambda2(6, content, composeHolder2));
                startRestartGroup.updateRememberedValue(contentValue);
            }
            Function2 contentLambda = (Function2) contentValue;
            Object secondValue = startRestartGroup.rememberedValue();
            if ((3670016 & dirty) == 1048576 || secondValue == Composer.Companion.getEmpty()) {
                secondValue = ComposableLambdaKt.composableLambdaInstance(-1731662488, true, new ComposeContentLambda4(2, secondSlot));
                startRestartGroup.updateRememberedValue(secondValue);
            }
            Function2 secondLambda = (Function2) secondValue;
            // The renderer is rebuilt when the insets (mask 458752 equal to 131072) or the
            // position (mask 14 equal to 4) changed, or when any wrapped lambda is a new instance.
            boolean rendererChanged = (458752 & dirty) == 131072 | startRestartGroup.changed(firstLambda) | startRestartGroup.changed(thirdLambda) | startRestartGroup.changed(fourthLambda) | (dirty & 14) == 4 | startRestartGroup.changed(secondLambda) | startRestartGroup.changed(contentLambda);
            Object rendererValue = startRestartGroup.rememberedValue();
            if (rendererChanged || rendererValue == Composer.Companion.getEmpty()) {
                rendererValue = new ComposeRenderer(insets, firstLambda, thirdLambda, fourthLambda, position, secondLambda, composeHolder2, contentLambda);
                startRestartGroup.updateRememberedValue(rendererValue);
            }
            // Null and 0 go as the layout's first and last arguments, and the remembered renderer
            // is passed as its content.
            ComposeScaffold.layout(null, (Function2) rendererValue, startRestartGroup, 0);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // The callback reruns with the arguments as given and the caller's changed bits, not the
        // dirty bits computed here.
        ScopeUpdateScope restartScope = startRestartGroup.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new ComposeRestartCallbackB(position, firstSlot, content, thirdSlot, fourthSlot, insets, secondSlot, changed));
        }
    }
}
