/*
 * Adapts SleepTimerFragment's two composable functions to Function2. Mode 0 calls composeContent
 * and any other mode calls composeShell. Each receives the fragment, the Composer and the unboxed
 * int.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.solvirel.presentation.audio.player.screen.SleepTimerFragment;

import kotlin.jvm.functions.Function2;

public final class SleepTimerLambda implements Function2 {
    public final int mode;
    public final SleepTimerFragment fragment;

    public SleepTimerLambda(SleepTimerFragment sleepTimerFragment, int i) {
        this.mode = i;
        this.fragment = sleepTimerFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // The second argument must be an Integer, because it is unboxed before the call.
                return SleepTimerFragment.composeContent(this.fragment, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return SleepTimerFragment.composeShell(this.fragment, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
