/*
 * Stands in for a JSON type adapter whose dependency is still being built: once delegate is
 * assigned, read, write and getDelegate all forward to it. Until then each of them calls
 * ExceptionHelper.throwIllegalState with a message saying the dependency is unresolved.
 */
package unnamed;

public class CyclicDependencyAdapter extends AbstractDelegate {

    /**
     * Null until the cyclic dependency is resolved; it is public and not final, so the code that
     * resolves the dependency assigns it after construction.
     */
    public TypeAdapter2 delegate = null;

    @Override
    public final TypeAdapter2 getDelegate() {
        TypeAdapter2 delegate = this.delegate;
        if (delegate != null) {
            return delegate;
        }
        ExceptionHelper.throwIllegalState("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        return null;
    }

    @Override
    public final Object read(JsonTokenReader jsonReader) {
        TypeAdapter2 delegate = this.delegate;
        if (delegate != null) {
            return delegate.read(jsonReader);
        }
        ExceptionHelper.throwIllegalState("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        return null;
    }

    @Override
    public final void write(JsonWriter2 jsonWriter2, Object obj) {
        TypeAdapter2 delegate = this.delegate;
        if (delegate != null) {
            delegate.write(jsonWriter2, obj);
            return;
        }
        ExceptionHelper.throwIllegalState("Adapter for type with cyclic dependency has been used before dependency has been resolved");
    }
}
