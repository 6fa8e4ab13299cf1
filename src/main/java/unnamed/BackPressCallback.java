package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * The back press of a screen, chosen by kind; target is the screen the kind expects. Enabled from
 * the start. Kind 4: the standalone book page (BookPageActivity) pops its fragment back stack, and
 * finishes once nothing is left on it. Kind 11: the recent titles page (RecentTitlesFragment) leaves
 * its selection mode; enabled only while that mode is on. Kind 16: the zoomed image viewer closes.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public BackPressCallback(int kind, Object target) {
        super(true);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 4: {
                FragmentActivity activity = (FragmentActivity) this.target;
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                if (fragmentManager.getBackStackEntryCount() > 1) {
                    fragmentManager.popBackStack();
                } else {
                    activity.finish();
                }
                return;
            }
            case 11:
                ((com.solvirel.presentation.modules.RecentTitlesFragment) this.target).getMenuProvider().getBulkEditController().setActive(false);
                return;
            case 16:
                // The zoomed image viewer closes as a tap closes it (animateClose's tap path).
                ((com.solvirel.app.viewer.ZoomableImageViewer) this.target).animateClose(0, 0.0f, 0);
                return;
            default:
                ErrorReporter.unexpectedBranch();
        }
    }
}
