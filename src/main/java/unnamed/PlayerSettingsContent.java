/*
 * Draws parts of the player settings screen from a PlayerSettings value and a change callback,
 * with one class serving several bodies picked by variant. Variants 0, 1 and 2 put a ColoredBox
 * around a remembered lambda, which is a new instance of this class with variant 3, 4 or 5.
 * Variant 3 draws the time-display radio pair, variant 4 the progress-bar radio pair, and variant
 * 5 the skip-seconds button. Any other variant draws an audio-settings banner when that is
 * enabled. Each body skips itself when Compose allows it, and each click callback is remembered
 * and rebuilt only when the change callback changes.
 */
package unnamed;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.solvirel.app.reader0.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayerSettingsContent implements Function2 {
    // Selects which composable body invoke() renders
    public final int variant;
    /**
     * Each click object wraps this callback in a ChangeCallback with its own number, from 18 to
     * 23, depending on the row it is built for.
     */
    public final Function1 onChange;
    /**
     * Only read here: its modes, skip fields and showAudioSettings flag decide what is drawn and
     * which row is selected.
     */
    public final PlayerSettings state;

    public PlayerSettingsContent(PlayerSettings playerSettings, Function1 function1, int i) {
        this.variant = i;
        this.state = playerSettings;
        this.onChange = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // z starts true and is cleared only when the second row of a radio pair does not match the
        // current mode, so it serves as that row's selected flag.
        boolean z = true;
        // Compose's empty marker means nothing has been remembered in the current slot yet.
        Object composeEmpty = Composer.Companion.getEmpty();
        Function1 function1 = this.onChange;
        PlayerSettings playerSettings = this.state;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // When the low two bits of the changed flags equal 2, the composer may skip this
                // body, and skipToGroupEnd then keeps the earlier output. For example, flags 6
                // give 6&3=2 and may skip, while flags 1 give 1 and always run.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // A fixed key keeps one remembered lambda at this call site across
                    // recompositions. The inner instance carries the same settings and callback
                    // with variant 3.
                    AppHelpers2.ColoredBox(null, ComposableLambdaKt.rememberComposableLambda(-455697031, true, new PlayerSettingsContent(playerSettings, function1, 3), composer, 54), composer, 48);
                } else {
                    // Skipping leaves the group's previously composed content in place.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // Same wrapper as variant 0, here around the progress-bar body with variant 4.
                    AppHelpers2.ColoredBox(null, ComposableLambdaKt.rememberComposableLambda(1408519800, true, new PlayerSettingsContent(playerSettings, function1, 4), composer2, 54), composer2, 48);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    // Same wrapper again, around the skip-seconds body with variant 5.
                    AppHelpers2.ColoredBox(null, ComposableLambdaKt.rememberComposableLambda(1975053434, true, new PlayerSettingsContent(playerSettings, function1, 5), composer3, 54), composer3, 48);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = (Integer) obj2;
                if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    String stringResource = StringResources_androidKt.stringResource(R.string.player_settings_time_display_remaining, composer4, 0);
                    // The first row is selected only when the display mode is TIME_REMAINING.
                    boolean isTimeRemaining = playerSettings.timeDisplayMode == TimeDisplayMode.TIME_REMAINING;
                    boolean changed = composer4.changed(function1);
                    Object f = composer4.rememberedValue();
                    // A new ChangeCallback is created only when function1 changed or nothing has
                    // been remembered yet, so recomposition reuses the same click object.
                    if (changed || f == composeEmpty) {
                        f = new ChangeCallback(function1, 18);
                        composer4.updateRememberedValue(f);
                    }
                    DensityConverter.RadioButtonItem(null, false, isTimeRemaining, stringResource, null, null, null, (Function0) f, composer4, 0, 115);
                    // A divider separates the two radio rows.
                    DataUtils.Divider(null, null, composer4, 0, 3);
                    String stringResource2 = StringResources_androidKt.stringResource(R.string.player_settings_time_display_percentage, composer4, 0);
                    // The second row is selected only for PERCENTAGE_COMPLETE. Because the modes
                    // are compared by identity, at most one row is selected, and neither is if the
                    // mode is some other value.
                    if (playerSettings.timeDisplayMode != TimeDisplayMode.PERCENTAGE_COMPLETE) {
                        z = false;
                    }
                    boolean R2 = composer4.changed(function1);
                    Object f2 = composer4.rememberedValue();
                    if (R2 || f2 == composeEmpty) {
                        f2 = new ChangeCallback(function1, 19);
                        composer4.updateRememberedValue(f2);
                    }
                    DensityConverter.RadioButtonItem(null, false, z, stringResource2, null, null, null, (Function0) f2, composer4, 0, 115);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = (Integer) obj2;
                if (composer5.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    String stringResource3 = StringResources_androidKt.stringResource(R.string.player_settings_progress_bar_chapter, composer5, 0);
                    // Same radio-pair pattern for the progress bar: CHAPTER in the first row with
                    // callback 21, FULL_AUDIOBOOK in the second with callback 22.
                    boolean isChapter = playerSettings.progressBarMode == AudiobookUnlockType.CHAPTER;
                    boolean R3 = composer5.changed(function1);
                    Object f3 = composer5.rememberedValue();
                    if (R3 || f3 == composeEmpty) {
                        f3 = new ChangeCallback(function1, 21);
                        composer5.updateRememberedValue(f3);
                    }
                    DensityConverter.RadioButtonItem(null, false, isChapter, stringResource3, null, null, null, (Function0) f3, composer5, 0, 115);
                    DataUtils.Divider(null, null, composer5, 0, 3);
                    String stringResource4 = StringResources_androidKt.stringResource(R.string.player_settings_progress_bar_full_audiobook, composer5, 0);
                    if (playerSettings.progressBarMode != AudiobookUnlockType.FULL_AUDIOBOOK) {
                        z = false;
                    }
                    boolean R4 = composer5.changed(function1);
                    Object f4 = composer5.rememberedValue();
                    if (R4 || f4 == composeEmpty) {
                        f4 = new ChangeCallback(function1, 22);
                        composer5.updateRememberedValue(f4);
                    }
                    DensityConverter.RadioButtonItem(null, false, z, stringResource4, null, null, null, (Function0) f4, composer5, 0, 115);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = (Integer) obj2;
                if (composer6.shouldExecute((intValue6 & 3) != 2, intValue6 & 1)) {
                    String pluralStringResource;
                    // useDefaultSkip picks which of two plural resources supplies the label. Both
                    // are counted and formatted with skipSeconds; for example, 15 picks the plural
                    // form for 15 and inserts 15.
                    if (playerSettings.useDefaultSkip) {
                        // The two branches use different replace-group keys, so toggling
                        // useDefaultSkip does not mix their slot data.
                        composer6.startReplaceGroup(2060037713);
                        pluralStringResource = StringResources_androidKt.pluralStringResource(R.plurals.settings_x_seconds_default, playerSettings.skipSeconds, new Object[]{Integer.valueOf(playerSettings.skipSeconds)}, composer6, 0);
                        composer6.endReplaceGroup();
                    } else {
                        composer6.startReplaceGroup(2060415417);
                        pluralStringResource = StringResources_androidKt.pluralStringResource(R.plurals.settings_x_seconds, playerSettings.skipSeconds, new Object[]{Integer.valueOf(playerSettings.skipSeconds)}, composer6, 0);
                        composer6.endReplaceGroup();
                    }
                    boolean R5 = composer6.changed(function1);
                    Object f5 = composer6.rememberedValue();
                    if (R5 || f5 == composeEmpty) {
                        f5 = new ChangeCallback(function1, 20);
                        composer6.updateRememberedValue(f5);
                    }
                    // The remembered callback with number 20 is passed as the button's action,
                    // next to the chosen label.
                    CtaButtonAction.ClickableButton(null, pluralStringResource, null, (Function0) f5, composer6, 0, 13);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer7 = (Composer) obj;
                int intValue7 = (Integer) obj2;
                if (composer7.shouldExecute((intValue7 & 3) != 2, intValue7 & 1)) {
                    // The banner appears only when showAudioSettings is set. The empty replace
                    // group in the else branch gives the off state its own group.
                    if (playerSettings.showAudioSettings) {
                        composer7.startReplaceGroup(1789374248);
                        String stringResource5 = StringResources_androidKt.stringResource(R.string.audio_player_settings, composer7, 0);
                        boolean R6 = composer7.changed(function1);
                        Object f6 = composer7.rememberedValue();
                        if (R6 || f6 == composeEmpty) {
                            f6 = new ChangeCallback(function1, 23);
                            composer7.updateRememberedValue(f6);
                        }
                        // The banner's action is the remembered callback with number 23.
                        FlowViewUtils.Banner(null, stringResource5, false, (Function0) f6, null, composer7, 384, 17);
                        composer7.endReplaceGroup();
                    } else {
                        composer7.startReplaceGroup(1789627952);
                        composer7.endReplaceGroup();
                    }
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
