/*
 * Composable content for one player-settings row, chosen by kind: 0 for time display, 1 for
 * skip-button interval, and any other value for progress bar. Each branch renders a header with a
 * localized title and description. The header also receives a remembered inner lambda that builds
 * PlayerSettingsContent from the shared settings and change callback. The composer may skip a row
 * when nothing has changed.
 */
package unnamed;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.solvirel.app.reader0.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class SettingsRowContent implements Function3 {
    public final int kind;
    public final Function1 onChange;
    public final PlayerSettings settingsState;

    public SettingsRowContent(PlayerSettings settings, Function1 function1, int i) {
        this.kind = i;
        this.settingsState = settings;
        this.onChange = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        Function1 function1 = this.onChange;
        PlayerSettings playerSettings = this.settingsState;
        Composer composer = (Composer) obj2;
        // The third argument is the change-flags integer; the first is unused here.
        int intValue = ((Integer) obj3).intValue();
        // Keeps bits 0 and 4 of the flags; shouldExecute is told to run unless the result is
        // exactly 16. For example, 16 gives false, while 17 or 0 give true.
        int changedBits = intValue & 17;
        switch (i) {
            case 0:
                if (composer.shouldExecute(changedBits != 16, intValue & 1)) {
                    // The time-display row pairs with PlayerSettingsContent kind 0; the lambda key
                    // is fixed per branch, so remembered state stays tied to this row.
                    MetadataLogUtils.RenderHeader(null, StringResources_androidKt.stringResource(R.string.player_settings_time_display, composer, 0), StringResources_androidKt.stringResource(R.string.player_settings_time_display_description, composer, 0), ComposableLambdaKt.rememberComposableLambda(-433861661, true, new PlayerSettingsContent(playerSettings, function1, 0), composer, 54), composer, 3072, 1);
                } else {
                    // A skipped row must still call skipToGroupEnd so the composer's current group
                    // stays balanced.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                if (composer.shouldExecute(changedBits != 16, intValue & 1)) {
                    // The skip-interval row uses PlayerSettingsContent kind 2, not 1.
                    MetadataLogUtils.RenderHeader(null, StringResources_androidKt.stringResource(R.string.player_settings_skip_button_interval, composer, 0), StringResources_androidKt.stringResource(R.string.player_settings_skip_button_interval_description, composer, 0), ComposableLambdaKt.rememberComposableLambda(1996888804, true, new PlayerSettingsContent(playerSettings, function1, 2), composer, 54), composer, 3072, 1);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute(changedBits != 16, intValue & 1)) {
                    // The default row, for the progress bar, uses PlayerSettingsContent kind 1.
                    MetadataLogUtils.RenderHeader(null, StringResources_androidKt.stringResource(R.string.player_settings_progress_bar, composer, 0), StringResources_androidKt.stringResource(R.string.player_settings_progress_bar_description, composer, 0), ComposableLambdaKt.rememberComposableLambda(1430355170, true, new PlayerSettingsContent(playerSettings, function1, 1), composer, 54), composer, 3072, 1);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
