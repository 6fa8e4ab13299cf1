package unnamed;

/**
 * Where AnalyticsTracker5 sends screen and activity hits: ActivityLifecycleListener reports "screen",
 * "activity_start" and "activity_stop" with the activity's name. The component hands the scoped
 * instance of its analyticsWrapperProvider to every tracker it builds.
 */
public interface AnalyticsWrapper {
    void track(String event, String name);
}
