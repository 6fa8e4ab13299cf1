package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

/** The span size of each position of a grid (SubscriptionPlanBinder's plan list); base is the column count. */
public final class IntLookup extends GridLayoutManager.SpanSizeLookup {
    public final int kind;
    public final Object delegate;
    public final int base;

    public IntLookup(int base, int kind, Object obj) {
        super();
        this.kind = kind;
        this.delegate = obj;
        this.base = base;
    }

    @Override
    public final int getSpanSize(int regionIndex) {
        switch (this.kind) {
            case 0:
                return ((SegmentTable) this.delegate).index.lookup(regionIndex, this.base);
            default:
                return ((SegmentIndex) this.delegate).lookup(regionIndex, this.base);
        }
    }
}
