package unnamed;

/**
 * A foreground/background listener held weakly by WeakListenerHub: onResumed when an activity
 * resumes while the app was in the background, onChanged once the app went to the background
 * (one second after the last started activity stopped).
 */
public interface ForegroundListener {
    void onResumed();

    void onChanged();
}
