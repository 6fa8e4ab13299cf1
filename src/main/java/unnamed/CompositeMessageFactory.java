/*
 * Answers message-type lookups by asking an ordered array of j9b factories: b reports whether any
 * of them accepts a class, and a returns the result from the first one that does.
 */
package unnamed;

public final class CompositeMessageFactory implements j9b {

    /**
     * Must be assigned before either method runs, because both iterate it directly. Array order
     * decides which factory wins when several accept a class.
     */
    public j9b[] factories;

    @Override
    public final ojd a(Class cls) {
        for (j9b typeRegistry : factories) {
            if (typeRegistry.b(cls)) {
                return typeRegistry.a(cls);
            }
        }
        // Reached only when no factory accepts the class. The miss is reported and null is
        // returned, so callers of a must handle null.
        Logger5.report("No factory is available for message type: ".concat(cls.getName()));
        return null;
    }

    @Override
    public final boolean b(Class cls) {
        j9b[] tf = this.factories;
        for (j9b typeRegistry : tf) {
            if (typeRegistry.b(cls)) {
                return true;
            }
        }
        return false;
    }
}
