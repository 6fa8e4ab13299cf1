package unnamed;

import java.util.function.IntUnaryOperator;

/**
 * Lets a ValueRecorder see values wherever an IntUnaryOperator is accepted.
 */
public final class IntOperatorAdapter implements IntUnaryOperator {
    public final ValueRecorder operator;

    public IntOperatorAdapter(ValueRecorder valueRecorder) {
        this.operator = valueRecorder;
    }

    // Hands the value to the recorder and passes it through unchanged.
    @Override // java.util.function.IntUnaryOperator
    public final int applyAsInt(int i) {
        ValueRecorder.record(this.operator, i);
        return i;
    }
}
