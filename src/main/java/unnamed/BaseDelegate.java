/*
 * Abstract base that stores one Name delegate, fixed at construction.
 */
package unnamed;

public abstract class BaseDelegate {

    public final Name delegate;

    public BaseDelegate(Name delegate) {
        this.delegate = delegate;
    }
}
