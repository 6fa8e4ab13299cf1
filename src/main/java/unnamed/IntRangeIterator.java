/*
 * Yields first, first+step and so on up to last, with the more flag recording whether a value is
 * still to come.
 */
package unnamed;

public final class IntRangeIterator extends r69 {
    public final int step;
    public boolean more;
    public int next;
    public final int last;

    public IntRangeIterator(int first, int last, int step) {
        super(0);
        this.step = step;
        this.last = last;
        boolean notEmpty = false;
        // The range is non-empty only when step points from first toward last: first=1, last=5,
        // step=2 gives 1, 3, 5, while first=5, last=1, step=2 is empty.
        if (step > 0 ? first <= last : first >= last) {
            notEmpty = true;
        }
        this.more = notEmpty;
        // For an empty range, next is set to last and more is false, so the first nextInt goes
        // into the error branch.
        this.next = !notEmpty ? last : first;
    }

    @Override
    public final boolean hasNext() {
        return this.more;
    }

    @Override
    public final int nextInt() {
        int value = this.next;
        // Returning last also clears more, so a further call reaches
        // ErrorThrower.throwNoSuchElement; any other value just moves next on by step, as in
        // 1→3→5.
        if (value == this.last) {
            if (this.more) {
                this.more = false;
            } else {
                ErrorThrower.throwNoSuchElement();
                return 0;
            }
        } else {
            this.next = this.step + value;
        }
        return value;
    }
}
