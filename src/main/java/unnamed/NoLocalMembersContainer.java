/*
 * Singleton member container for local declarations. getConstructors, getProperties, getFunctions
 * and getJavaClass throw UnrecoverableError with the same message. The index lookups getProperty
 * and getFunction return null.
 */
package unnamed;

import java.util.Collection;

public final class NoLocalMembersContainer extends SortPatterns {
    public static final NoLocalMembersContainer INSTANCE = new NoLocalMembersContainer();

    @Override
    public final Collection getConstructors() {
        throw new UnrecoverableError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
    }

    @Override
    public final Collection getProperties(Name name) {
        throw new UnrecoverableError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
    }

    @Override
    public final Collection getFunctions(Name name) {
        throw new UnrecoverableError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
    }

    @Override
    public final PropertyDescriptor getProperty(int i) {
        // Returns null instead of throwing, so callers that look up by index must handle null.
        return null;
    }

    @Override
    public final Transformable getFunction(int i) {
        return null;
    }

    @Override
    public final Class getJavaClass() {
        throw new UnrecoverableError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
    }
}
