/*
 * Stores a spec with start and end offsets. The base resolveSpec ignores its resolver argument and
 * returns the stored spec.
 */
package unnamed;

public abstract class RangedLayoutSpec {
    public final long endOffset;
    public final nid spec;
    public final long startOffset;

    public RangedLayoutSpec(nid rangedUri, long j, long j10) {
        this.spec = rangedUri;
        this.startOffset = j;
        this.endOffset = j10;
    }

    public nid resolveSpec(SpecResolver fragmentExtractor) {
        return this.spec;
    }
}
