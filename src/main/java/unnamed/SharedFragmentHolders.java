/*
 * Provides three shared holder instances, PRIMARY, SECONDARY and TERTIARY, each created once when
 * the class loads.
 */
package unnamed;

public final class SharedFragmentHolders extends FragmentHolder {

    public static final SharedFragmentHolders PRIMARY = new SharedFragmentHolders();
    public static final SharedFragmentHolders SECONDARY = new SharedFragmentHolders();
    public static final SharedFragmentHolders TERTIARY = new SharedFragmentHolders();

}
