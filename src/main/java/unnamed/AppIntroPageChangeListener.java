/*
 * Runs each time the intro pager selects a page, keeping exactly one timed "slide visible"
 * analytics event open. It closes the previous slide's event if the activity's flag says one is
 * open, then opens a new one tagged with the slide's parameters. It sets that flag again and
 * resets the pager's scroll duration factor to 1.0.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.solvirel.app.appintro.AppIntroActivity;
import com.solvirel.app.ui.CustomDurationViewPager;

public final class AppIntroPageChangeListener implements ViewPager.OnPageChangeListener {
    public final AppIntroActivity activity;
    public final CustomDurationViewPager viewPager;

    public AppIntroPageChangeListener(AppIntroActivity appIntroActivity, CustomDurationViewPager customDurationViewPager) {
        this.activity = appIntroActivity;
        this.viewPager = customDurationViewPager;
    }

    @Override
    public final void onPageSelected(int position) {
        Object eventSink = Analytics.eventSink;
        // Without this check a second timed event would start while the previous slide's event is
        // still running.
        if (this.activity.getTimedSlideVisibleEventOpen()) {
            AnalyticsEventHub.endTimedEvent("APP_INTRO_SLIDE_VISIBLE");
        }
        // The final true makes the event timed, so it stays open until the next selection ends it.
        AnalyticsEventHub.logTimedEvent("APP_INTRO_SLIDE_VISIBLE", new java.util.HashMap(com.solvirel.app.constants.Analytics.SlideAnalytics.slideParams(position)), true);
        this.activity.setTimedSlideVisibleEventOpen(true);
        this.viewPager.setScrollDurationFactor(1.0d);
    }

    /**
     * Scroll state and scroll offsets are ignored; only selection matters.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }
}
