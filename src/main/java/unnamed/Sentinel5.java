/*
 * Two distinct marker instances, PENDING and DONE, with no fields of their own.
 */
package unnamed;

public final class Sentinel5 extends SentinelBase2 {
    public static final Sentinel5 PENDING = new Sentinel5();
    public static final Sentinel5 DONE = new Sentinel5();
}
