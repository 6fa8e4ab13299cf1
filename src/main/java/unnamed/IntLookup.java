package unnamed;

public final class IntLookup extends AbstractPlayerProxy {
    public final int kind;
    public final Object delegate;
    public final int base;

    public IntLookup(int base, int kind, Object obj) {
        super(5, false);
        this.kind = kind;
        this.delegate = obj;
        this.base = base;
    }

    @Override
    public final int getSegmentLength(int regionIndex) {
        switch (this.kind) {
            case 0:
                return ((SegmentTable) this.delegate).index.lookup(regionIndex, this.base);
            default:
                return ((SegmentIndex) this.delegate).lookup(regionIndex, this.base);
        }
    }
}
