/*
 * Runs one of three deferred actions chosen by actionId, casting target and argument to the types
 * that action needs. Action 3 sets a thumbnail's image scale type. Action 15 logs an analytics
 * event with a context string and may also start a timer for it. Action 19 raises the splash view
 * and starts the activity's splash-exit animation. Any other id does nothing.
 */
package unnamed;

import androidx.core.splashscreen.SplashScreenViewProvider;


import android.widget.ImageView;


import com.solvirel.app.ui.OldThumbnailView;



public final class ActionRunnable2 implements Runnable {
    public final int actionId;
    public final Object target;
    public final Object argument;

    public ActionRunnable2(int actionId, Object target, Object argument) {
        this.actionId = actionId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // If target or argument has the wrong type for the chosen id, the cast throws
        // ClassCastException.
        switch (this.actionId) {
            case 3:
                ((OldThumbnailView) this.target).thumbnailImage.setScaleType((ImageView.ScaleType) this.argument);
                return;
            case 15:
                AnalyticsEvent analyticsEvent = (AnalyticsEvent) this.target;
                String eventContext = (String) this.argument;
                ComponentInitializer componentInitializer = ComponentInitializer.analytics.get();
                SurveyRuntime scranalytics = LogSessionHolder.getSession();
                String eventName = analyticsEvent.eventName;
                Integer userId = analyticsEvent.userId;
                // A null userId is logged as 0. An event with no name is dropped with a warning
                // and is not logged.
                if (eventName != null) {
                    scranalytics.logEvent(eventName, userId != null ? userId.intValue() : 0, analyticsEvent.params, analyticsEvent.startTime, eventContext);
                    if (analyticsEvent.timed) {
                        ComponentInitializer timedInitializer = ComponentInitializer.analytics.get();
                        int timedUserId = userId != null ? userId.intValue() : 0;
                        // The user id is stored before the timer starts, again as 0 when it is
                        // null.
                        TimerRegistry.editor().putInt("SCRANALYTICS_TIMED_EVENT_USER_ID", timedUserId).apply();
                        TimerRegistry.startTimedEvent(eventName, analyticsEvent.params, analyticsEvent.startTime);
                        return;
                    }
                    return;
                }
                Logger.logWarningWithTag("Example-Analytics", "Dropping log with null eventName");
                return;
            case 19:
                SplashScreenViewProvider splashHelper = (SplashScreenViewProvider) this.target;
                SplashActivityExitReference splashActivityExitReference = (SplashActivityExitReference) this.argument;
                // The view is brought in front of its siblings before the exit animation starts.
                splashHelper.getView().bringToFront();
                splashActivityExitReference.getActivity().animateSplashExit(splashHelper);
                return;
        }
    }
}
