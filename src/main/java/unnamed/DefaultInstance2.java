/*
 * Gives one shared instance of this SurveyViewUtils subclass for callers to reuse.
 */
package unnamed;

public final class DefaultInstance2 extends SurveyViewUtils {
    public static final DefaultInstance2 instance = new DefaultInstance2();
}
