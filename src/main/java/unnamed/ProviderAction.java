/*
 * Wraps ProviderLookup.resolve as a PrivilegedExceptionAction that returns its result unchanged.
 */
package unnamed;

import java.security.PrivilegedExceptionAction;

public final class ProviderAction implements PrivilegedExceptionAction {
    public final Object run() throws IllegalAccessException {
        return ProviderLookup.resolve();
    }
}
