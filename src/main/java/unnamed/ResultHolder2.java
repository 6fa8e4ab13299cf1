/*
 * Immutable pair of a ResultSource and an untyped payload, fixed at construction.
 */
package unnamed;

public final class ResultHolder2 {
    public final ResultSource source;
    public final Object payload;

    public ResultHolder2(ResultSource source, Object payload) {
        this.source = source;
        this.payload = payload;
    }
}
