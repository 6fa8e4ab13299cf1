/*
 * Holds the views of a carousel layout: two account buttons, a page indicator, a pager, a skip
 * control and a top background inside an outer ConstraintLayout. The constructor only stores the
 * references it is given.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvirel.app.ui.CustomDurationViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import component.Button;

public final class CarouselBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final Button createAccountButton;
    public final Button loginButton;
    public final CirclePageIndicator pageIndicator;
    public final CustomDurationViewPager pager;
    /**
     * The skip control is a plain TextView, unlike the two Button fields.
     */
    public final TextView skipIntroButton;
    /**
     * A second ConstraintLayout, separate from the root that getRoot returns.
     */
    public final ConstraintLayout topBackground;

    public CarouselBinding(ConstraintLayout rootLayout, Button createAccountButton, Button loginButton,
            CirclePageIndicator pageIndicator, CustomDurationViewPager pager,
            TextView skipIntroButton, ConstraintLayout topBackground) {
        this.rootLayout = rootLayout;
        this.createAccountButton = createAccountButton;
        this.loginButton = loginButton;
        this.pageIndicator = pageIndicator;
        this.pager = pager;
        this.skipIntroButton = skipIntroButton;
        this.topBackground = topBackground;
    }

    /**
     * The root is the outer ConstraintLayout, not topBackground.
     */
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
