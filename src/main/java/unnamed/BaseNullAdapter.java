/*
 * Abstract base that always passes null and zero to the superclass constructor.
 */
package unnamed;

public abstract class BaseNullAdapter extends BaseAdapterSupport {
    protected BaseNullAdapter() {
        super(null, 0);
    }
}
