/*
 * A two-argument composable callback that passes a Composer and change flags to one of the
 * fragment's static composables. Mode 0 calls composeHeader and any other mode calls
 * composeBackground, and the result is returned unchanged.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.solvirel.presentation.unlockrollover.UnlockRolloverAnnouncementFragment;

import kotlin.jvm.functions.Function2;

public final class UnlockRolloverLambda implements Function2 {
    public final int mode;
    public final UnlockRolloverAnnouncementFragment fragment;

    public UnlockRolloverLambda(UnlockRolloverAnnouncementFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnlockRolloverAnnouncementFragment fragment = this.fragment;
        Composer composer = (Composer) obj;
        // Unboxing throws NullPointerException if the second argument is null.
        int changed = (Integer) obj2;
        switch (this.mode) {
            case 0:
                return UnlockRolloverAnnouncementFragment.composeHeader(fragment, composer, changed);
            default:
                return UnlockRolloverAnnouncementFragment.composeBackground(fragment, composer, changed);
        }
    }
}
