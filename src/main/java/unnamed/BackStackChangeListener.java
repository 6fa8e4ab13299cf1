package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * A fragment back stack change of a screen, chosen by kind. Kind 0: the standalone book page
 * (BookPageActivity) finishes once its back stack is empty, so no blank activity stays behind.
 */
public final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {
    public final int kind;
    public final Object target;

    public BackStackChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onBackStackChanged() {
        switch (this.kind) {
            case 0: {
                FragmentActivity activity = (FragmentActivity) this.target;
                if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    activity.finish();
                }
                return;
            }
            default:
                ErrorReporter.unexpectedBranch();
        }
    }
}
