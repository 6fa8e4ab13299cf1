/*
 * Holds one js1 reference in a final field.
 */
package unnamed;

public final class SourceHolder {
    public final js1 source;

    public SourceHolder(js1 source) {
        this.source = source;
    }
}
