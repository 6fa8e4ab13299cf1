/*
 * Lets an analytics-facing object supply a text label for itself.
 */
package unnamed;

public interface AnalyticsIdentifiable {

    String label();
}
