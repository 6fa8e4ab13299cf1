/*
 * Single shared SurveyViewUtils instance, exposed as INSTANCE, adding no members.
 */
package unnamed;

public final class DefaultSupport extends SurveyViewUtils {
    public static final DefaultSupport INSTANCE = new DefaultSupport();
}
