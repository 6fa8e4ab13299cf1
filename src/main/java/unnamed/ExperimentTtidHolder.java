/*
 * Lazily created singleton subclass of Preconditions2 that supplies two fixed strings through
 * overridden getters: an experiment name and a fully qualified class name.
 */
package unnamed;

public final class ExperimentTtidHolder extends Preconditions2 {
    public static ExperimentTtidHolder instance;

    /**
     * The static synchronized modifier and the inner block both lock the class object, so only the
     * first caller creates the instance and every later caller gets that same one.
     */
    public static synchronized ExperimentTtidHolder getInstance() {
        ExperimentTtidHolder experimentTtidHolder;
        synchronized (ExperimentTtidHolder.class) {
            if (instance == null) {
                instance = new ExperimentTtidHolder();
            }
            experimentTtidHolder = instance;
        }
        return experimentTtidHolder;
    }

    @Override // unnamed.Preconditions2
    public final String getTtidExperimentName() {
        return "experiment_app_start_ttid";
    }

    @Override // unnamed.Preconditions2
    public final String getExperimentClassName() {
        return "com.google.firebase.perf.ExperimentTTID";
    }
}
