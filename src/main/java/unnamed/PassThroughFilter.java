/*
 * Identity filter singleton: transform returns its input unchanged, and a null input throws a
 * NullPointerException.
 */
package unnamed;

public final class PassThroughFilter extends DataUtils {
    public static final PassThroughFilter INSTANCE = new PassThroughFilter();

    @Override
    public final FilterValue transform(FilterValue value) {
        value.getClass();
        return value;
    }
}
