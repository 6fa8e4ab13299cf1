package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvirel.app.ui.CustomDurationViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import component.Button;

/**
 * Holds the carousel's views in final fields, each set once in the constructor, so callers read
 * them directly.
 */
public final class CarouselBinding implements RootViewProvider {

    public final ConstraintLayout rootView;
    public final Button ctaPrimary;
    public final Button ctaSecondary;
    public final CirclePageIndicator indicator;
    public final CustomDurationViewPager pager;
    public final TextView title;
    public final ConstraintLayout topContainer;

    public CarouselBinding(ConstraintLayout rootView, Button ctaPrimary, Button ctaSecondary,
            CirclePageIndicator indicator, CustomDurationViewPager pager,
            TextView title, ConstraintLayout topContainer) {
        this.rootView = rootView;
        this.ctaPrimary = ctaPrimary;
        this.ctaSecondary = ctaSecondary;
        this.indicator = indicator;
        this.pager = pager;
        this.title = title;
        this.topContainer = topContainer;
    }

    /**
     * The root is the outer ConstraintLayout, not topContainer.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
