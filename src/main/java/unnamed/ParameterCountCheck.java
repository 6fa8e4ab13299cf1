/*
 * Checks that a function has enough value parameters, either at least a given count or exactly
 * two, and carries the matching failure message.
 */
package unnamed;

public final class ParameterCountCheck extends ParameterCheck {
    // 0: at least requiredCount value parameters, 1: exactly requiredCount value parameters
    public final int kind;
    public final int requiredCount;

    public ParameterCountCheck(int requiredCount) {
        // The trailing s is added only for counts above 1, so a count of 1 reads "parameter" and 3
        // reads "parameters".
        super(StringUtils5.surround(requiredCount, "must have at least ", " value parameter").append(requiredCount > 1 ? "s" : "").toString(), 1);
        this.kind = 0;
        this.requiredCount = requiredCount;
    }

    public ParameterCountCheck() {
        super("must have exactly 2 value parameters", 1);
        this.kind = 1;
        this.requiredCount = 2;
    }

    @Override // unnamed.ParameterCheck
    public final boolean matches(dh9 functionDescriptor) {
        switch (this.kind) {
            case 0:
                // Compares the size of the list from E1() with requiredCount.
                return functionDescriptor.E1().size() >= this.requiredCount;
            default:
                return functionDescriptor.E1().size() == this.requiredCount;
        }
    }
}
