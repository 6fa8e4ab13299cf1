package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.solvirel.app.SolvirelApp;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app-wide record of live activities. ActivityLifecycleListener in mode 0 keeps it up to date:
 * createdActivities from onCreate to onDestroy, resumedActivities from onResume to onPause (the
 * last entry is the top one), and restoredStates maps each activity's hashCode to whether it was
 * recreated from saved state. The other fields are the collaborators that listener calls.
 */
public final class ActivityProvider {
    private static volatile ActivityProvider instance;

    public final HashMap<Integer, Boolean> restoredStates = new HashMap<>();
    public final ArrayList<Activity> createdActivities = new ArrayList<>();
    public final ArrayList<Activity> resumedActivities = new ArrayList<>();
    /** Holds the redirect flag that EmailVerificationDeeplinkInterceptorActivity writes. */
    public final SharedPreferences preferences;
    public Object channelRefresher;
    public ActivityDetacher navigationSetup;
    public Object requestContext;
    public UseCaseHandler useCaseHandler;
    public Object analyticsTracker;

    private ActivityProvider(SharedPreferences preferences) {
        this.preferences = preferences;
        // SolvirelApp builds the component before it registers the lifecycle listener, which
        // is the first to ask for the instance.
        this.analyticsTracker = AppContainer.component.analyticsTracker();
        this.channelRefresher = new ChannelRefresher();
        this.navigationSetup = new ActivityDetacher(AppContainer.component.mainNavigator());
        // The simple-destination navigation (UseCaseHandler case 17) the email verification redirect
        // runs (SuspendCaseLambda3 kind 29) when the next activity resumes.
        this.useCaseHandler = AppContainer.component.caseToNavigateSimpleDestination();
    }

    public static ActivityProvider getInstance() {
        ActivityProvider provider = instance;
        if (provider == null) {
            synchronized (ActivityProvider.class) {
                provider = instance;
                if (provider == null) {
                    provider = new ActivityProvider(SolvirelApp.instance.getSharedPreferences("email_verification_redirect_prefs_file", Context.MODE_PRIVATE));
                    instance = provider;
                }
            }
        }
        return provider;
    }

    /** The top resumed activity, or null when none is resumed. */
    public Activity getCurrentActivity() {
        ArrayList<Activity> resumed = resumedActivities;
        return resumed.isEmpty() ? null : resumed.get(resumed.size() - 1);
    }

    /** The most recently created activity still alive, resumed or not; null when there is none. */
    public Activity lastActivity() {
        ArrayList<Activity> created = createdActivities;
        return created.isEmpty() ? null : created.get(created.size() - 1);
    }
}
