/*
 * Immutable wrapper around one result payload, set once at construction.
 */
package unnamed;

public final class ResultHolder {
    public final ResultPayload result;

    public ResultHolder(ResultPayload result) {
        this.result = result;
    }
}
