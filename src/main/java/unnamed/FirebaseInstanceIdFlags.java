/*
 * Declares one boolean measurement flag under a fixed key, defaulting to false.
 */
package unnamed;

public final class FirebaseInstanceIdFlags {
   public static final g3j disableFirebaseInstanceId = ahi.c.H("measurement.integration.disable_firebase_instance_id", false);
}
