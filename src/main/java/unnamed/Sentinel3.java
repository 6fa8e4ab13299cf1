/*
 * Provides three distinct marker instances. They have no fields, so they differ only by identity.
 */
package unnamed;

public final class Sentinel3
{
    public static final Sentinel3 SENTINEL_A;
    public static final Sentinel3 SENTINEL_B;
    public static final Sentinel3 SENTINEL_C;

    static 
    {
        SENTINEL_A = new Sentinel3();
        SENTINEL_B = new Sentinel3();
        SENTINEL_C = new Sentinel3();
    }
}
