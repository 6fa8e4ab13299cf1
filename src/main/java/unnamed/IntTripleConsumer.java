/*
 * Captures three ints and, when accepted, forwards them in order to PlayerControls.update on the
 * target.
 */
package unnamed;

public final class IntTripleConsumer implements Consumer2 {
    public final int first;
    public final int second;
    public final int third;

    public IntTripleConsumer(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void accept(Object target) {
        int thirdValue = this.third;
        ((PlayerControls) target).update(this.first, this.second, thirdValue);
    }
}
