package unnamed;

/**
 * The analytics session an {@link AnalyticsTracker} reports into.
 */
public interface AnalyticsSession {
}
