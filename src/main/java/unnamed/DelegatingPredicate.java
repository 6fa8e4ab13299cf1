/*
 * Condition check that defers to owner.matches with the fixed index. The holder's value is read
 * and cast to Interval2 on each evaluate call, not at construction.
 */
package unnamed;

public final class DelegatingPredicate implements ConditionCheck
{
    public final IntervalController owner;
    public final ValueHolder4 holder;
    public final int index;
    
    public DelegatingPredicate(final IntervalController owner, final ValueHolder4 holder, final int index) {
        super();
        this.owner = owner;
        this.holder = holder;
        this.index = index;
    }
    
    @Override
    public final boolean evaluate() {
        return this.owner.matches((Interval2)this.holder.value, this.index);
    }
}
