/*
 * Resolves a TypeRef within a TypeContext, with the int mode choosing one of three paths: strict
 * resolution through the context's resolver, an unsupported-call error, or lenient resolution
 * through the same resolver.
 */
package unnamed;

public final class ModeDispatcher2 extends ModeBase {
    public static final ModeDispatcher2 MODE_0 = new ModeDispatcher2(0);
    public static final ModeDispatcher2 MODE_1 = new ModeDispatcher2(1);
    public static final ModeDispatcher2 MODE_2 = new ModeDispatcher2(2);
    public final int mode;

    public ModeDispatcher2(int mode) {
        this.mode = mode;
    }

    @Override
    public final ResolvedType resolve(TypeContext typeContext, TypeRef typeRef) {
        // The getClass calls throw NullPointerException on a null argument before any work is
        // done. Mode 0 resolves strictly and mode 1 always throws. Every other value, including 2,
        // falls to the default branch and resolves leniently.
        switch (mode) {
            case 0:
                typeContext.getClass();
                typeRef.getClass();
                return typeContext.resolver.resolveStrict(typeRef);
            case 1:
                typeContext.getClass();
                typeRef.getClass();
                throw new UnsupportedOperationException("Should not be called");
            default:
                typeContext.getClass();
                typeRef.getClass();
                return typeContext.resolver.resolveLenient(typeRef);
        }
    }
}
