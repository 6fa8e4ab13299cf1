/*
 * Holds one shared push token constant used as the resume marker.
 */
package unnamed;

public abstract class ResumeTokens {
    public static final PushToken RESUME_TOKEN = new PushToken("RESUME_TOKEN", 5);
}
