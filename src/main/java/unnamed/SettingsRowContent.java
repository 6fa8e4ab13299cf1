package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.solvirel.app.reader0.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class SettingsRowContent implements Function3 {
    /**
     * 0 builds the time display row, 1 the skip interval row, and any other value the progress bar
     * row.
     */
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
        int intValue = ((Integer) obj3).intValue();
        // Keeps only bits 0 and 4. For example, 19 & 17 gives 17 and 16 & 17 gives 16, so the
        // check below is false only for 16.
        int changedBits = intValue & 17;
        switch (i) {
            case 0:
                if (composer.D(intValue & 1, changedBits != 16)) {
                    // Row 0 pairs with PlayerSettingsContent kind 0.
                    MetadataLogUtils.RenderHeader(null, StringResources.stringResource(R.string.player_settings_time_display, composer), StringResources.stringResource(R.string.player_settings_time_display_description, composer), ComposableLambdaKt.b(-433861661, new PlayerSettingsContent(playerSettings, function1, 0), composer), composer, 3072, 1);
                } else {
                    composer.v();
                }
                return Unit.INSTANCE;
            case 1:
                if (composer.D(intValue & 1, changedBits != 16)) {
                    // Row 1 pairs with PlayerSettingsContent kind 2, not kind 1.
                    MetadataLogUtils.RenderHeader(null, StringResources.stringResource(R.string.player_settings_skip_button_interval, composer), StringResources.stringResource(R.string.player_settings_skip_button_interval_description, composer), ComposableLambdaKt.b(1996888804, new PlayerSettingsContent(playerSettings, function1, 2), composer), composer, 3072, 1);
                } else {
                    composer.v();
                }
                return Unit.INSTANCE;
            default:
                if (composer.D(intValue & 1, changedBits != 16)) {
                    // The default row pairs with PlayerSettingsContent kind 1. Row and content
                    // kinds do not line up one to one.
                    MetadataLogUtils.RenderHeader(null, StringResources.stringResource(R.string.player_settings_progress_bar, composer), StringResources.stringResource(R.string.player_settings_progress_bar_description, composer), ComposableLambdaKt.b(1430355170, new PlayerSettingsContent(playerSettings, function1, 1), composer), composer, 3072, 1);
                } else {
                    composer.v();
                }
                return Unit.INSTANCE;
        }
    }
}
