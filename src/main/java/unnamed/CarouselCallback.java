package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Receives a carousel's touch events (CarouselRecyclerView: touch down, a downward drag past the
 * threshold, moves and releases); kind picks who gets them. Kind 29: a document carousel row
 * (DocumentCarouselModuleHandler) passes them on to the fragment it is shown in when that fragment
 * takes carousel touches itself (a drawer that follows a downward drag), and drops them otherwise.
 */
public final class CarouselCallback implements CarouselTouchCallback {
    public final int kind;
    public final Object target;

    public CarouselCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCarouselTouch(DensityConverter event) {
        switch (this.kind) {
            case 6: // an editors' picks row (EditorialCarouselModuleHandler), likewise
            case 11: // a collection carousel row (CollectionCarouselModuleHandler), likewise
            case 23: // a curated list carousel row (CuratedListCarouselHandler), likewise
            case 29: {
                Fragment fragment = ((ModuleHandler) this.target).fragment;
                if (fragment instanceof CarouselTouchCallback) {
                    ((CarouselTouchCallback) fragment).onCarouselTouch(event);
                }
                return;
            }
            default:
                ErrorReporter.unreachable();
        }
    }
}
