/*
 * Edit command that sets the selection of an EditingBuffer to the range from start to end. applyTo
 * passes each bound through pid.c with 0 and the buffer's G() value, then calls j with the smaller
 * value first, so a reversed pair such as (5, 2) becomes j(2, 5) and equal values give an empty
 * range. equals and hashCode compare both fields.
 */
package unnamed;

public final class SetSelectionCommand implements EditCommand {
    public final int end;
    public final int start;

    public SetSelectionCommand(int i, int i2) {
        this.start = i;
        this.end = i2;
    }

    @Override // unnamed.EditCommand
    public final void applyTo(EditingBuffer editingBuffer) {
        int coerceIn = pid.c(this.start, 0, ((ul1) editingBuffer.A).G());
        int coerceIn2 = pid.c(this.end, 0, ((ul1) editingBuffer.A).G());
        // Equal values take the else branch, which gives the same call either way.
        if (coerceIn < coerceIn2) {
            editingBuffer.j(coerceIn, coerceIn2);
        } else {
            editingBuffer.j(coerceIn2, coerceIn);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetSelectionCommand)) {
            return false;
        }
        SetSelectionCommand setSelectionCommand = (SetSelectionCommand) obj;
        return this.start == setSelectionCommand.start && this.end == setSelectionCommand.end;
    }

    @Override
    public final int hashCode() {
        // start times 31 plus end, so (1, 2) gives 33 and (2, 1) gives 63, keeping reversed ranges
        // apart.
        return (this.start * 31) + this.end;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SetSelectionCommand(start=");
        sb.append(this.start);
        sb.append(", end=");
        return StringBuilderUtil.appendAndBuild(sb, this.end, ')');
    }
}
