/*
 * Fades out a viewer's current page and, depending on mode, its adjacent page, then removes them
 * from layout. Each page is checked for visibility first, so a page that is already hidden gets no
 * animation and no visibility change.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.solvirel.app.viewer.DocumentViewFragment;

public final class DocumentPageHider implements ViewerComponent {
    public MainPanel currentPage;
    public SidePanel adjacentPage;
    public ViewportController viewportController;
    public UserManager2 pageFlipper;
    public int mode;
    public boolean animationsEnabled;
    public Resources resources;
    public DocumentViewFragment documentFragment;
    public int pageIndex;
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;
    public DocumentViewFragment adjacentFragment;

    public final void hide() {
        final Animation fadeOutAnimation = this.fadeOutAnimation;
        final PlayerBase currentPage = this.currentPage;
        final boolean currentVisible = currentPage.isVisible();
        final View currentView = (ViewGroup) currentPage.container;
        if (currentVisible) {
            // The animation starts before visibility changes to GONE. The same Animation instance
            // is also used for the adjacent page below.
            currentView.startAnimation(fadeOutAnimation);
            currentView.setVisibility(View.GONE);
        }
        final int mode = this.mode;
        // Modes 0 and 4 have no adjacent page to hide
        PlayerBase playerBase = null;
        if (mode != 0 && mode != 4) {
            playerBase = this.adjacentPage;
        }
        // adjacentPage may also be null in other modes, in which case only the current page is
        // handled.
        if (playerBase != null) {
            final boolean adjacentVisible = playerBase.isVisible();
            final View adjacentView = (ViewGroup) playerBase.container;
            if (adjacentVisible) {
                adjacentView.startAnimation(fadeOutAnimation);
                adjacentView.setVisibility(View.GONE);
            }
        }
    }
}
