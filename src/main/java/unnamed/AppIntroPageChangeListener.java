package unnamed;

import com.solvirel.app.appintro.AppIntroActivity;
import com.solvirel.app.ui.CustomDurationViewPager;

public final class AppIntroPageChangeListener implements uth {
    public final AppIntroActivity activity;
    public final CustomDurationViewPager viewPager;

    public AppIntroPageChangeListener(AppIntroActivity appIntroActivity, CustomDurationViewPager customDurationViewPager) {
        this.activity = appIntroActivity;
        this.viewPager = customDurationViewPager;
    }

    @Override // unnamed.uth
    public final void d(int position) {
        oi8 eventSink = AnalyticsLogger3.eventSink;
        // Closes the previous slide's timed event before opening the next one, so at most one
        // APP_INTRO_SLIDE_VISIBLE event is in progress.
        if (this.activity.timedSlideVisibleEventOpen) {
            AnalyticsEventHub.endEvent("APP_INTRO_SLIDE_VISIBLE");
        }
        AnalyticsEventHub.logEvent("APP_INTRO_SLIDE_VISIBLE", EventProperties.forSlide(position), true);
        this.activity.timedSlideVisibleEventOpen = true;
        // Each settled page restores normal scroll speed.
        this.viewPager.setScrollDurationFactor(1.0d);
    }

    @Override // unnamed.uth
    public final void c(int state) {
    }

    @Override // unnamed.uth
    public final void a(int position, float offset, int offsetPixels) {
    }
}
