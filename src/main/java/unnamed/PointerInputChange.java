/*
 * A single pointer event with the current and previous sample, plus consumption state. When
 * pressureCopy9 is set, consume and isConsumed are forwarded to that change instead of this one,
 * so a chain of changes shares one consumed state at its end. toString names each field, which is
 * the clearest guide to what the odd field names hold.
 */
package unnamed;

import java.util.ArrayList;

public final class PointerInputChange {
    /**
     * Stays null unless the history constructor sets it. toString then prints xr6.d in its place.
     */
    public ArrayList historical;
    /**
     * Zero unless the history constructor sets it.
     */
    public long historyTimestamp;
    /**
     * Together with isConsumedPending, this makes up the consumed state. Either flag being true
     * counts as consumed.
     */
    public boolean isConsumed;
    public boolean isConsumedPending;
    public final boolean pressed;
    public final long pressedTimestamp;
    public final float pressureCopy;
    public final long pressureCopy2;
    public final boolean pressureCopy3;
    public final long pressureCopy4;
    public final long pressureCopy5;
    public final int pressureCopy6;
    public final float pressureCopy7;
    public final long pressureCopy8;
    /**
     * When set, consumption is delegated to this other change. Calls recurse until they reach one
     * with no link.
     */
    public PointerInputChange pressureCopy9;
    public final long startTimestamp;
    public final long panOffset;

    /**
     * toString labels these parameters, in order: id, uptimeMillis, position, pressed, pressure,
     * previousUptimeMillis, previousPosition, previousPressed, the initial consumed flag, type,
     * scrollDelta, scaleFactor and panOffset.
     */
    public PointerInputChange(long j, long j2, long j3, boolean z, float f, long j4, long j5, boolean z2, boolean z3, int i, long j6, float f2, long j7) {
        long j8 = j;
        long j9 = j2;
        long j10 = j3;
        long j11 = j4;
        long j12 = j5;
        this.pressedTimestamp = j8;
        this.startTimestamp = j9;
        this.pressureCopy2 = j10;
        this.pressed = z;
        this.pressureCopy = f;
        this.pressureCopy4 = j11;
        this.pressureCopy5 = j12;
        this.pressureCopy3 = z2;
        this.pressureCopy6 = i;
        this.pressureCopy8 = j6;
        this.pressureCopy7 = f2;
        this.panOffset = j7;
        this.historyTimestamp = 0;
        boolean z4 = z3;
        // Both consumption flags start from the same argument.
        this.isConsumed = z4;
        this.isConsumedPending = z4;
    }

    public final void consume() {
        PointerInputChange pointerInputChange = this.pressureCopy9;
        if (pointerInputChange != null) {
            pointerInputChange.consume();
        } else {
            // Only the last change in the delegation chain is marked, and both flags are set
            // together.
            this.isConsumed = true;
            this.isConsumedPending = true;
        }
    }

    public final boolean isConsumed() {
        PointerInputChange pointerInputChange = this.pressureCopy9;
        if (pointerInputChange != null) {
            return pointerInputChange.isConsumed();
        }
        // Returns true if either flag is set, so a pending consumption already counts.
        return this.isConsumed || this.isConsumedPending;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PointerInputChange(id=");
        sb.append(PointerIdFormatter.toText(this.pressedTimestamp));
        sb.append(", uptimeMillis=");
        sb.append(this.startTimestamp);
        sb.append(", position=");
        sb.append(OffsetCalculator.toText(this.pressureCopy2));
        sb.append(", pressed=");
        sb.append(this.pressed);
        sb.append(", pressure=");
        sb.append(this.pressureCopy);
        sb.append(", previousUptimeMillis=");
        sb.append(this.pressureCopy4);
        sb.append(", previousPosition=");
        sb.append(OffsetCalculator.toText(this.pressureCopy5));
        sb.append(", previousPressed=");
        sb.append(this.pressureCopy3);
        sb.append(", isConsumed=");
        // Calls isConsumed(), so the printed value follows any delegation and is not this object's
        // raw flag.
        sb.append(isConsumed());
        sb.append(", type=");
        int i = this.pressureCopy6;
        sb.append(ProgressState.toText(i));
        sb.append(", historical=");
        Object historicalChanges = this.historical;
        if (historicalChanges == null) {
            historicalChanges = xr6.d;
        }
        sb.append(historicalChanges);
        sb.append(", scrollDelta=");
        sb.append(OffsetCalculator.toText(this.pressureCopy8));
        sb.append(", scaleFactor=");
        sb.append(this.pressureCopy7);
        sb.append(", panOffset=");
        sb.append(OffsetCalculator.toText(this.panOffset));
        sb.append(')');
        return sb.toString();
    }

    /**
     * Always starts unconsumed and additionally records the historical samples and their
     * timestamp.
     */
    public PointerInputChange(long j, long j2, long j3, boolean z, float f, long j4, long j5, boolean z2, int i, ArrayList arrayList, long j6, float f2, long j7, long j8) {
        this(j, j2, j3, z, f, j4, j5, z2, false, i, j6, f2, j7);
        this.historical = arrayList;
        this.historyTimestamp = j8;
    }
}
