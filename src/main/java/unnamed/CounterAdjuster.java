/*
 * Adds or subtracts one on a field of target, chosen by kind. Kind 0 casts target to
 * ReferenceTracker and changes count. Every other kind casts it to NestingTracker and changes
 * depth. A target of the other type therefore fails with ClassCastException.
 */
package unnamed;

public final class CounterAdjuster
{
    public final int kind;
    public final Object target;

    public CounterAdjuster(int i11, Object object)
    {
        kind = i11;
        target = object;
    }

    public final void decrement()
    {
        switch (kind) {
            case 0:
                ((ReferenceTracker) target).count--;
                return;
            default:
                ((NestingTracker) target).depth--;
                return;
        }
    }

    public final void increment()
    {
        switch (kind) {
            case 0:
                ((ReferenceTracker) target).count++;
                return;
            default:
                ((NestingTracker) target).depth++;
                return;
        }
    }
}
