package unnamed;

public interface Emitter {
    /**
     * Receives one value together with the caller's continuation.
     */
    Object emit(Object obj, CoroutineContinuation continuation);
}
