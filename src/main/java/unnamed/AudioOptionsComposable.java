/*
 * Adapts an AudioOptionsFragment to a two-argument function taking a Composer and an int, so it
 * can be passed where a composable lambda is expected. The kind chosen at construction decides
 * which of the fragment's two static compose methods runs.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.solvirel.presentation.audio.player.screen.AudioOptionsFragment;

import kotlin.jvm.functions.Function2;

public final class AudioOptionsComposable implements Function2 {
    public final int kind;
    public final AudioOptionsFragment fragment;

    public AudioOptionsComposable(AudioOptionsFragment audioOptionsFragment, int i) {
        this.kind = i;
        this.fragment = audioOptionsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        AudioOptionsFragment audioOptionsFragment = this.fragment;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Kind 0 runs composeRoot, and every other value runs composeSettingsContent.
        switch (i) {
            case 0:
                return AudioOptionsFragment.composeRoot(audioOptionsFragment, composer, intValue);
            default:
                return AudioOptionsFragment.composeSettingsContent(audioOptionsFragment, composer, intValue);
        }
    }
}
