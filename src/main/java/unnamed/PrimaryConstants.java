/*
 * DensityConverter with two fixed instances, PRIMARY and SECONDARY, created once at class load.
 */
package unnamed;

public final class PrimaryConstants extends DensityConverter
{
    public static final PrimaryConstants PRIMARY;
    public static final PrimaryConstants SECONDARY;
    static {
        PRIMARY = new PrimaryConstants();
        SECONDARY = new PrimaryConstants();
    }
}
